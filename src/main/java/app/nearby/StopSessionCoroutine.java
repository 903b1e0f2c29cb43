/*
 * Suspend lambda with two parameters whose only work is NearbyManager.stopNearby. create ignores
 * the passed value and returns a new instance for the same owner. invoke creates that instance and
 * calls invokeSuspend directly with Unit, so stopping runs immediately in the caller.
 */
package app.nearby;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StopSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NearbyManager owner;

   public StopSessionCoroutine(NearbyManager manager, Continuation completion) {
      super(2, completion);
      this.owner = manager;
   }

   @Override
   public final Continuation create(final Object value, Continuation completion) {
      return new StopSessionCoroutine(owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      StopSessionCoroutine coroutine = (StopSessionCoroutine)create(scope, (Continuation)completion);
      coroutine.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      // A failure result is rethrown here before stopNearby, so stopping is skipped in that case.
      ResultKt.throwOnFailure(result);
      owner.stopNearby();
      return Unit.INSTANCE;
   }
}
