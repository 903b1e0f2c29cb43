package app.nearby;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * drainPeers state, with the same layout as the iteration one. The mutex, iterator and current
 * peerId survive suspensions, and the resumed value lands in value.
 */
public final class PeerDrainContinuation extends ContinuationImpl {
   public Object receiver;
   public Mutex mutex;
   public Iterator iterator;
   public String peerId;
   public Object value;
   public int label;
   public final NearbyManager owner;

   public PeerDrainContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.drainPeers(this);
   }
}
