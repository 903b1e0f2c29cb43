package ui.permission;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.theme.CercaThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposableBlock;

/**
 * Restart lambda: re-invokes {@code PermissionGate} (kind 0) or {@code CercaTheme}
 * (other kinds) with the content block and the updated changed flags.
 */
public final class ContentWrapper implements Function2 {
    public final int kind;

    public final ComposableBlock content;

    public final int changed;

    /**
     * The second int is the changed flags and the third is the kind, unlike ContentInvoker, which
     * takes (changed, kind).
     */
    public ContentWrapper(ComposableBlock content, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Both branches set bit 0 before updateChangedFlags and pass the same content block
                // on unchanged.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PermissionGateKt.PermissionGate(this.content, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CercaThemeKt.CercaTheme(this.content, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
