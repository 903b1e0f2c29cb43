/*
 * Draws the stored string as one Text element when called as a composable lambda with a Composer
 * and change flags, unless the composer skips. The string is passed on unchanged, and nothing here
 * checks it.
 */
package app.settings;

import kotlin.Unit;

import material3.TextBridge;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Both kinds pass text to the same TextBridge.text call with identical arguments, so the kind value
 * changes nothing on screen.
 */
public final class TextContent implements Function2 {
    public final int kind;
    public final String text;

    public TextContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Flags 2 or 6 skip only while the composer is skipping. Flags 0, 1 or 3 always
                // draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextBridge.text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    // skipToGroupEnd keeps this group's earlier output, so the text is not drawn
                    // again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    TextBridge.text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
