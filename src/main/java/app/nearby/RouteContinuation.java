/*
 * Saves resolveRoute's session and route id across suspensions. Its constructor accepts any
 * Continuation as completion. invokeSuspend stores the resumed value and re-enters resolveRoute
 * with this object, continuing at the step in label.
 */
package app.nearby;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteContinuation extends ContinuationImpl {
   public NearbyManager session;
   public String routeId;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public RouteContinuation(NearbyManager manager, Continuation completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.resolveRoute(null, this);
   }
}
