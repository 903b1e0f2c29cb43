/*
 * Saves listPeers' peer map, peer list and current peer id across suspensions. invokeSuspend
 * records the resumed value and re-enters listPeers with this object, which restores these fields
 * and continues at the step in label.
 */
package app.nearby;

import java.util.List;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PeerListContinuation extends ContinuationImpl {
   public NearbyManager session;
   public Map peerMap;
   public List peerList;
   public String peerId;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public PeerListContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.listPeers(null, this);
   }
}
