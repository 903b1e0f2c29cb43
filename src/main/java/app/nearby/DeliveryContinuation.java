/*
 * Carries deliver's session, peer, payload and timestamp across suspensions. When it resumes, the
 * incoming value goes to result and deliver is re-entered with this object, taking its state from
 * these fields rather than from its null arguments.
 */
package app.nearby;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeliveryContinuation extends ContinuationImpl {
   public NearbyManager session;
   public Object peer;
   public Object payload;
   public long timestamp;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public DeliveryContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.deliver(null, null, this);
   }
}
