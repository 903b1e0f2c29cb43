package app.nearby;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend lambda whose body stops the nearby session through stopNearby.
 */
public final class StopSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NearbyManager owner;

   public StopSessionCoroutine(NearbyManager manager, Continuation completion) {
      super(2, completion);
      this.owner = manager;
   }

   @Override
   public final Continuation create(final Object value, Continuation completion) {
      final StopSessionCoroutine coroutine = new StopSessionCoroutine(owner, completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a fresh instance, runs its body inline and returns Unit without checking for
      // suspension.
      StopSessionCoroutine coroutine = (StopSessionCoroutine)create(scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume rethrows here, so stopNearby is skipped.
      ResultKt.throwOnFailure(result);
      owner.stopNearby();
      return Unit.INSTANCE;
   }
}
