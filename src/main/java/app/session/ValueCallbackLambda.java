package app.session;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that passes the received {@code m1.b_2} value to
 * {@link #callback$delegate}.
 */
public final class ValueCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create() on the new instance. invokeSuspend reads it back as the m1.b_2 argument
     * for that call.
     */
    public Object value_;

    public final Function1 callback$delegate;

    public ValueCallbackLambda(Function1 callback, Continuation $completion) {
        super(2, $completion);
        this.callback$delegate = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        // Each call gets a fresh instance bound to its own completion. create() never writes this
        // instance's value_.
        ValueCallbackLambda lambda = new ValueCallbackLambda(this.callback$delegate, $completion);
        lambda.value_ = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to m1.b_2 runs before create(), so any other argument type throws
        // ClassCastException.
        return ((ValueCallbackLambda) create((m1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        m1.b_2 value = (m1.b_2) this.value_;
        this.callback$delegate.invoke(value);
        return Unit.INSTANCE;
    }
}
