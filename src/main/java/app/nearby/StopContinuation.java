/*
 * Holds the session and label for stop while it is suspended. invokeSuspend records the resumed
 * value in result and re-enters stop with this object, continuing at the saved step.
 */
package app.nearby;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StopContinuation extends ContinuationImpl {
   public NearbyManager session;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public StopContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.stop(this);
   }
}
