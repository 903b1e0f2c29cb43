package app.session;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that passes the received {@code MutablePreferences} value to
 * {@link #callback}.
 */
public final class ValueCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create() on the new instance. invokeSuspend reads it back as the MutablePreferences
     * argument for that call.
     */
    public Object preferences;

    public final Function1 callback;

    public ValueCallbackLambda(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each call gets a fresh instance bound to its own completion. create() never writes this
        // instance's preferences.
        ValueCallbackLambda lambda = new ValueCallbackLambda(this.callback, completion);
        lambda.preferences = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to MutablePreferences runs before create(), so any other argument type throws
        // ClassCastException.
        return ((ValueCallbackLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        this.callback.invoke(preferences);
        return Unit.INSTANCE;
    }
}
