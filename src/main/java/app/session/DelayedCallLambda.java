package app.session;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that calls {@code d($state, $timeout)} on the received
 * {@code m1.b_2} value.
 */
public final class DelayedCallLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create() on the new instance. It holds the m1.b_2 argument for that one call.
     */
    public Object value_;

    public final m1.d_2 $state;

    /**
     * A boxed Long, passed to d() unchanged, so null is forwarded as is.
     */
    public final Long $timeout;

    public DelayedCallLambda(m1.d_2 $state, Long $timeout, Continuation $completion) {
        super(2, $completion);
        this.$state = $state;
        this.$timeout = $timeout;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        // $state and $timeout are carried over from this instance. Only value_ differs per call.
        DelayedCallLambda lambda = new DelayedCallLambda(this.$state, this.$timeout, $completion);
        lambda.value_ = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DelayedCallLambda) create((m1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        m1.b_2 value = (m1.b_2) this.value_;
        // value_ is not null-checked, so a null argument makes this call throw
        // NullPointerException.
        value.d(this.$state, this.$timeout);
        return Unit.INSTANCE;
    }
}
