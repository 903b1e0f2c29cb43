package app.nearby;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * State for iteratePeers. The mutex, the iterator and the current peerId survive each suspension,
 * so the loop continues where it stopped.
 */
public final class PeerIterationContinuation extends ContinuationImpl {
   public Object receiver;
   public Mutex mutex;
   public Iterator iterator;
   public String peerId;
   public Object value;
   public int label;
   public final NearbyManager owner;

   public PeerIterationContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.iteratePeers(this);
   }
}
