package app.nearby;

import app.data.dtn.DtnMessage;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State for discover across suspensions: the DtnMessage and the session. label records the
 * step where discover resumes.
 */
public final class DiscoveryContinuation extends ContinuationImpl {
   public NearbyManager session;
   public DtnMessage message;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public DiscoveryContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.discover(null, null, null, false, this);
   }
}
