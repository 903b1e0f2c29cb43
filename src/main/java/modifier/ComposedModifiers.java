/*
 * Gives Java code access to Compose's materializeModifier, which resolves composed modifiers in a
 * chain against the given composer before the chain is set on a layout node.
 */
package modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** ComposedModifier statics (materializeModifier is Kotlin-internal, so it is reached from Java). */
public final class ComposedModifiers {
    private ComposedModifiers() {
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
