/*
 * Keeps connectPeer's session and peer id across suspensions. On resume the value is stored in
 * result and connectPeer is re-entered with this object, continuing at the step label records.
 */
package app.nearby;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PeerConnectContinuation extends ContinuationImpl {
   public NearbyManager session;
   public String peerId;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public PeerConnectContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.connectPeer(null, this);
   }
}
