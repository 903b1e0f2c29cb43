package app.settings;

import kotlin.Unit;

import material3.ButtonBridge;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.RememberedBlock;

/**
 * Kind 0 draws through ButtonBridge.button and any other kind through ButtonBridge.textButton.
 * Each wraps a ButtonLabel of matching kind, 0 or 1, around the same text and click handler.
 */
public final class ButtonContent implements Function2 {
    public final int kind;
    public final Function0 onClick;
    public final String text;

    public ButtonContent(Function0 onClick, String text, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // This follows the same skip rule as the other renderers. With the low two bits
                // equal to 2 and composer.getSkipping() true, it calls skipToGroupEnd() and draws
                // no button.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ButtonBridge.button(this.onClick, null, false, null, null, null, null, null, null, RememberedBlock.remember(-1131533136, new ButtonLabel(this.text, 0), composer), composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    ButtonBridge.textButton(this.onClick, null, false, null, null, null, null, null, null, RememberedBlock.remember(-9805697, new ButtonLabel(this.text, 1), composer2), composer2, 805306368);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
