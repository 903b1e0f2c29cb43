package T;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** ComposedModifier statics (materializeModifier is Kotlin-internal, so it is reached from Java). */
public final class a_2 {
    private a_2() {
    }

    /** materializeModifier */
    public static Modifier d(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
