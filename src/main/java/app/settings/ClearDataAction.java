/*
 * Confirms one of two local wipes. Each call first sets confirmState to false, then hands
 * viewModel.launchAction a message and a clearing coroutine built on the same view model.
 */
package app.settings;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ClearDataAction implements Function0 {
    public final MutableState confirmState;
    public final int kind;
    public final CercaViewModel viewModel;

    public ClearDataAction(CercaViewModel viewModel, MutableState confirmState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.confirmState = confirmState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs CacheTrimCoroutine with the messages text. Kind 1, or any other value, runs
        // CacheClearCoroutine with the contacts text.
        switch (this.kind) {
            case 0:
                this.confirmState.setValue(Boolean.FALSE);
                this.viewModel.launchAction("Mensajes locales borrados.", new CacheTrimCoroutine(this.viewModel));
                return Unit.INSTANCE;
            default:
                this.confirmState.setValue(Boolean.FALSE);
                this.viewModel.launchAction("Contactos locales borrados.", new CacheClearCoroutine(this.viewModel));
                return Unit.INSTANCE;
        }
    }
}
