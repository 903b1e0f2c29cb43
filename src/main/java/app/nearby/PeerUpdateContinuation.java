/*
 * Keeps updatePeer's session and PeerInfo across suspensions. invokeSuspend stores the resumed
 * value and calls updatePeer on owner with null arguments and this object, which supplies the
 * saved PeerInfo and label.
 */
package app.nearby;

import app.data.dtn.PeerInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PeerUpdateContinuation extends ContinuationImpl {
   public NearbyManager session;
   public PeerInfo peer;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public PeerUpdateContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.updatePeer(null, null, this);
   }
}
