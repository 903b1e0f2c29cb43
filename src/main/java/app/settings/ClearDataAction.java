package app.settings;

import B4.F_2;

import H.b0_2;

/**
 * Kind 0 clears local messages, and any other kind clears local contacts.
 */
public final class ClearDataAction implements P4.a_2 {
    public final b0_2 confirmState;
    public final int kind;
    public final AppViewModel viewModel;

    public ClearDataAction(AppViewModel viewModel, b0_2 confirmState, int kind) {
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
                AppViewModel viewModel = this.viewModel;
                viewModel.launchAction("Mensajes locales borrados.", new ClearMessagesTask(viewModel, null));
                return F_2.a;
            default:
                this.confirmState.setValue(Boolean.FALSE);
                AppViewModel viewModel2 = this.viewModel;
                viewModel2.launchAction("Contactos locales borrados.", new ClearContactsTask(viewModel2, null));
                return F_2.a;
        }
    }
}
