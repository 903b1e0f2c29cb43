/*
 * A two-argument suspend lambda whose only work is NearbyManager.stopNearby. create makes a fresh
 * instance bound to the same owner, and invoke builds one and runs its body at once, so stopNearby
 * happens on the calling thread.
 */
package app.nearby;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StopAdvertisingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NearbyManager owner;

   public StopAdvertisingCoroutine(NearbyManager manager, Continuation continuation) {
      super(2, continuation);
      this.owner = manager;
   }

   @Override
   public final Continuation create(final Object value, Continuation completion) {
      return new StopAdvertisingCoroutine(owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      StopAdvertisingCoroutine coroutine = (StopAdvertisingCoroutine)create(scope, (Continuation)completion);
      // invoke discards invokeSuspend's return and returns Unit. The body never suspends, so
      // stopNearby has finished by the time invoke returns.
      coroutine.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      // This rethrows if the lambda was started with a failed result, so stopNearby runs only on a
      // normal start.
      ResultKt.throwOnFailure(result);
      owner.stopNearby();
      return Unit.INSTANCE;
   }
}
