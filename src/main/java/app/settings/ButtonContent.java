package app.settings;

import B4.F_2;

import E.z1_2;
import androidx.compose.runtime.Composer;
import runtime.RememberedBlock;

/**
 * Kind 0 draws through z1_2.b and any other kind through z1_2.f. Each wraps a ButtonLabel of
 * matching kind, 0 or 1, around the same text and click handler.
 */
public final class ButtonContent implements P4.e_2 {
    public final int kind;
    public final P4.a_2 onClick;
    public final String text;

    public ButtonContent(P4.a_2 onClick, String text, int kind) {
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
                    z1_2.b(this.onClick, null, false, null, null, null, null, null, null, RememberedBlock.remember(-1131533136, new ButtonLabel(this.text, 0), composer), composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return F_2.a;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    z1_2.f(this.onClick, null, false, null, null, null, null, null, null, RememberedBlock.remember(-9805697, new ButtonLabel(this.text, 1), composer2), composer2, 805306368);
                } else {
                    composer2.skipToGroupEnd();
                }
                return F_2.a;
        }
    }
}
