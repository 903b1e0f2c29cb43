/*
 * Checks inside a coroutine whether the context holds every permission in one array, writes the
 * result to a MutableState, and requests a second array through an activity-result launcher when
 * the check fails. create() copies all five fields into a new instance for each call. invoke()
 * then runs that instance straight through invokeSuspend, which never suspends.
 */
package ui.permission;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores in {@link #state} whether every permission in {@link #permissions}
 * is granted and, if not, launches {@link #launcher} with {@link #requested}.
 */
public final class PermissionCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * These are checked in order. An empty array counts as all granted, so the launcher is not
     * called.
     */
    public final String[] permissions;

    public final Context context;

    public final MutableState state;

    public final ActivityResultLauncher<String[]> launcher;

    /**
     * Only permissions is checked and only requested is launched, so the two arrays may differ.
     */
    public final String[] requested;

    public PermissionCheckLambda(String[] permissions, ActivityResultLauncher<String[]> launcher, String[] requested, Context context, MutableState state, Continuation completion) {
        super(2, completion);
        this.permissions = permissions;
        this.launcher = launcher;
        this.requested = requested;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument obj is not kept. Only the captured fields and the new completion
        // carry over to the new instance.
        return new PermissionCheckLambda(this.permissions, this.launcher, this.requested, this.context, this.state, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PermissionCheckLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result is a failure, before any permission is checked.
        ResultKt.throwOnFailure($result);
        String[] permissions = this.permissions;
        int length = permissions.length;
        // allGranted starts true and can only turn false. For example, with {A, B} where B is
        // denied, the loop passes A, stops at B and leaves false.
        boolean allGranted = true;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            String permission = permissions[index];
            // The first permission not granted ends the loop.
            if (ContextCompat.checkSelfPermission(this.context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
            index++;
        }
        this.state.setValue(Boolean.valueOf(allGranted));
        // The launch decision reads the value back from state instead of using allGranted, so it
        // follows whatever getValue returns after the write.
        if (!((Boolean) this.state.getValue()).booleanValue()) {
            this.launcher.launch(this.requested);
        }
        return Unit.INSTANCE;
    }
}
