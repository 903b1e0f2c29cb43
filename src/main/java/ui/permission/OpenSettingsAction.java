package ui.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the app's details settings screen (kind 0) or the system
 * location settings (other kinds).
 */
public final class OpenSettingsAction implements Function0 {
    public final int kind;

    public final Context context;

    public OpenSettingsAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The "package" scheme with this app's package name opens the details screen for
                // this app.
                Uri uriFromParts = Uri.fromParts("package", context.getPackageName(), null);
                // Neither Intent sets FLAG_ACTIVITY_NEW_TASK, so context is expected to be an
                // Activity.
                context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uriFromParts));
                return Unit.INSTANCE;
            default:
                this.context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return Unit.INSTANCE;
        }
    }
}
