package app.session;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that calls {@code set(key, value)} on the received
 * {@code MutablePreferences} value.
 */
public final class DelayedCallLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create() on the new instance. It holds the MutablePreferences argument for that
     * one call.
     */
    public Object preferences;

    public final Preferences.Key<Long> key;

    /**
     * A boxed Long, passed to set() unchanged, so null is forwarded as is.
     */
    public final Long value;

    public DelayedCallLambda(Preferences.Key<Long> key, Long value, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // key and value are carried over from this instance. Only preferences differs per call.
        DelayedCallLambda lambda = new DelayedCallLambda(this.key, this.value, completion);
        lambda.preferences = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DelayedCallLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        // preferences is not null-checked, so a null argument makes this call throw
        // NullPointerException.
        preferences.set(this.key, this.value);
        return Unit.INSTANCE;
    }
}
