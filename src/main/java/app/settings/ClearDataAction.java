package app.settings;

import B4.F_2;

import androidx.compose.runtime.MutableState;

/**
 * Kind 0 clears local messages, and any other kind clears local contacts.
 */
public final class ClearDataAction implements P4.a_2 {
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
        switch (this.kind) {
            case 0:
                // The confirmation state is reset before the task is created and launched. The
                // status text is handed over together with the task.
                this.confirmState.setValue(Boolean.FALSE);
                this.viewModel.launchAction("Mensajes locales borrados.", new CacheTrimCoroutine(this.viewModel));
                return F_2.a;
            default:
                this.confirmState.setValue(Boolean.FALSE);
                this.viewModel.launchAction("Contactos locales borrados.", new CacheClearCoroutine(this.viewModel));
                return F_2.a;
        }
    }
}
