package ui.permission;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import e3.D_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda: re-invokes {@code l2.f_2.a} (kind 0) or {@code D_2.a}
 * (other kinds) with the updated changed flags.
 */
public final class ContentInvoker implements Function2 {
    public final int kind;

    public final int changed;

    /**
     * The arguments come in the order (changed, kind), the reverse of the field order.
     */
    public ContentInvoker(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Both branches set bit 0 of the stored flags before passing them through
                // updateChangedFlags.
                l2.f_2.a(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
                return Unit.INSTANCE;
            default:
                D_2.a(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
