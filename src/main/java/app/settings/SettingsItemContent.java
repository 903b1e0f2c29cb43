/*
 * Redraws one settings row by calling SettingsComponents.SettingsItem with the title, subtitle,
 * value, hint, two click handlers and a saved change mask, all captured at construction. The flags
 * argument of invoke is read but ignored, and only the saved mask feeds the call.
 */
package app.settings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.components.SettingsComponents;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsItemContent implements Function2 {
    public final int changed;
    public final String hint;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final String subtitle;
    public final String title;
    public final String value;

    public SettingsItemContent(String title, String subtitle, String value, String hint, Function0 onPrimary, Function0 onSecondary, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.hint = hint;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be an Integer. The next line casts it even though the value is dropped, so any
        // other type throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags come from the stored changed with bit 0 forced on, so 4 becomes 5, and then go
        // through updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsComponents.SettingsItem(this.title, this.subtitle, this.value, this.hint, this.onPrimary, this.onSecondary, composer, flags);
        return Unit.INSTANCE;
    }
}
