/*
 * Writes a fixed Boolean into a shared MutableState on each call. Kinds 0 and 1 write false, and
 * kind 2 or any other kind writes true.
 */
package app.settings;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class StateSetter implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each call writes the same value again, so a second call leaves the state as the first
        // call left it.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
