/*
 * Starts NearbyLifecycleService as a foreground service from a coroutine, using the activity as
 * the context for both the Intent and the start call. Each run builds a fresh Intent with no
 * extras and completes without suspending.
 */
package ui.permission;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.garrotia.cercamessenger.MainActivity;
import com.garrotia.cercamessenger.protocol.nearby.NearbyLifecycleService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Creates an {@link Intent} and starts {@code NearbyLifecycleService} as a
 * foreground service.
 */
public final class StartNearbyServiceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public StartNearbyServiceAction(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Only the activity carries over and the scope argument is dropped, so one remembered
        // instance can be launched again with fresh completions.
        return new StartNearbyServiceAction(this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartNearbyServiceAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // ContextCompat.startForegroundService calls startForegroundService on API 26 and later
        // and startService on earlier versions.
        ContextCompat.startForegroundService(activity, new Intent(activity, NearbyLifecycleService.class));
        return Unit.INSTANCE;
    }
}
