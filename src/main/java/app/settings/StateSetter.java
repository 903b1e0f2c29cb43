package app.settings;

import B4.F_2;

import androidx.compose.runtime.MutableState;

/**
 * Writes a fixed Boolean into state. Kinds 0 and 1 write false, and kind 2 and every other value
 * write true.
 */
public final class StateSetter implements P4.a_2 {
    public final int kind;
    public final MutableState state;

    public StateSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return F_2.a;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return F_2.a;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return F_2.a;
            default:
                this.state.setValue(Boolean.TRUE);
                return F_2.a;
        }
    }
}
