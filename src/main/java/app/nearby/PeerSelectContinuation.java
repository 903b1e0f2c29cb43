/*
 * Carries selectPeers' session and peer list across suspensions. When it resumes, the value goes
 * to result and selectPeers is called again with this object, continuing from the step that label
 * holds.
 */
package app.nearby;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PeerSelectContinuation extends ContinuationImpl {
   public NearbyManager session;
   public List peers;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public PeerSelectContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.selectPeers(this);
   }
}
