/*
 * Keeps only the session, resumed value and label for flush, which saves no other locals.
 * invokeSuspend re-enters flush with this object so it continues where it paused.
 */
package app.nearby;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
   public NearbyManager session;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public FlushContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.flush(this);
   }
}
