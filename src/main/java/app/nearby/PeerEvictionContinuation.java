/*
 * Holds evictPeers' peer id and iterator across suspensions. When invokeSuspend re-enters
 * evictPeers with this object, the iteration resumes where it paused rather than from the start.
 */
package app.nearby;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PeerEvictionContinuation extends ContinuationImpl {
   public NearbyManager session;
   public String peerId;
   public Iterator iterator;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public PeerEvictionContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.evictPeers(null, this);
   }
}
