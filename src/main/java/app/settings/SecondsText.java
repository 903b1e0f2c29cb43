/*
 * Draws a count of seconds as one Text element. It serves as a composable lambda whose first
 * argument is the Composer and whose second is the change flags.
 */
package app.settings;

import kotlin.Unit;

import material3.TextBridge;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Shows seconds with an "s" suffix, so 30 becomes "30s" and -5 becomes "-5s". No range check or
 * unit conversion is done. Both kinds draw the same text.
 */
public final class SecondsText implements Function2 {
    public final int kind;
    public final int seconds;

    /**
     * The arguments come as seconds, then kind. Both stay fixed for the life of the object.
     */
    public SecondsText(int seconds, int kind) {
        this.kind = kind;
        this.seconds = seconds;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Flags 2 or 6 skip only while the composer is skipping. Flags 0, 1 or 3 always
                // draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The label is rebuilt by string concatenation on every call that draws, and 0
                    // is passed as the first flag argument.
                    TextBridge.text(this.seconds + "s", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    TextBridge.text(this.seconds + "s", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
