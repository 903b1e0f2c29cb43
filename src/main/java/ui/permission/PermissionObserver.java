/*
 * Re-checks a fixed set of permissions each time the observed lifecycle reaches ON_RESUME and
 * writes true or false into a MutableState. It never requests permissions; it only records the
 * current grant result.
 */
package ui.permission;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that, on {@code ON_RESUME}, stores in {@link #state}
 * whether every permission in {@link #permissions} is granted.
 */
public final class PermissionObserver implements LifecycleEventObserver {
    public final String[] permissions;

    public final Context context;

    public final MutableState state;

    public PermissionObserver(String[] permissions, Context context, MutableState state) {
        this.permissions = permissions;
        this.context = context;
        this.state = state;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events are ignored, so the state keeps its last value until the next resume.
        if (event == Lifecycle.Event.ON_RESUME) {
            String[] permissions = this.permissions;
            int length = permissions.length;
            // An empty permissions array leaves this true, so the state becomes true.
            boolean allGranted = true;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                String permission = permissions[index];
                // The loop stops at the first permission that is not granted.
                if (ContextCompat.checkSelfPermission(this.context, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
                index++;
            }
            // The value is written on every resume, even when it has not changed.
            this.state.setValue(Boolean.valueOf(allGranted));
        }
    }
}
