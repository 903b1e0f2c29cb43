package ui.permission;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.AppRootKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda: re-invokes {@code AppRoot} (kind 0) or {@code PermissionScreen}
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
                AppRootKt.AppRoot(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
                return Unit.INSTANCE;
            default:
                PermissionScreenKt.PermissionScreen(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
