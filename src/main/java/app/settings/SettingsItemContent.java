package app.settings;

import B4.F_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.components.SettingsComponents;

/**
 * Draws SettingsComponents.SettingsItem again with the arguments captured at construction.
 */
public final class SettingsItemContent implements P4.e_2 {
    public final int changed;
    public final String hint;
    public final P4.a_2 onPrimary;
    public final P4.a_2 onSecondary;
    public final String subtitle;
    public final String title;
    public final String value;

    public SettingsItemContent(String title, String subtitle, String value, String hint, P4.a_2 onPrimary, P4.a_2 onSecondary, int changed) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags come from the stored changed with bit 0 forced on, so 4 becomes 5, and then go
        // through updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsComponents.SettingsItem(this.title, this.subtitle, this.value, this.hint, this.onPrimary, this.onSecondary, composer, flags);
        return F_2.a;
    }
}
