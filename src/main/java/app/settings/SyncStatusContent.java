package app.settings;

import kotlin.Unit;

import material3.TextBridge;
import material3.ButtonBridge;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.Composer;
import app.broadcast.ReportButtonsContent;

import app.model.UiStrings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.RememberedBlock;

/**
 * Two layouts share this class, and the field types change with kind. In kind 0, state holds the
 * cloud sync switch's Boolean and intervalOrViewModel holds the interval state. In kind 1, state
 * holds SettingsUiState and intervalOrViewModel holds the CercaViewModel. Each constructor fixes
 * kind, so mismatched fields make the casts in invoke throw.
 */
public final class SyncStatusContent implements Function2 {
    public final int kind;
    public final UiStrings strings;
    public final MutableState state;
    public final Object intervalOrViewModel;

    public SyncStatusContent(UiStrings uiStrings, MutableState autoSyncEnabled, MutableState interval) {
        this.kind = 0;
        this.strings = uiStrings;
        this.state = autoSyncEnabled;
        this.intervalOrViewModel = interval;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    String text;
                    // With auto sync on and an interval of 30, the description is followed by "
                    // Sincronización automática cada 30s.". With auto sync off, a fixed sentence
                    // is appended instead.
                    if (((Boolean) this.state.getValue()).booleanValue()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(this.strings.firebaseDescription);
                        sb.append(" Sincronización automática cada ");
                        sb.append(((Number) ((MutableState) this.intervalOrViewModel).getValue()).intValue());
                        sb.append("s.");
                        text = sb.toString();
                    } else {
                        text = this.strings.firebaseDescription.concat(" La sincronización automática está apagada.");
                    }
                    TextBridge.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The sync button is disabled while the UI state reports isBusy.
                    boolean enabled = !((SettingsUiState) this.state.getValue()).isBusy;
                    composer2.startReplaceGroup(486717768);
                    CercaViewModel viewModel = (CercaViewModel) this.intervalOrViewModel;
                    boolean changed = composer2.changedInstance(viewModel);
                    Object onSync = composer2.rememberedValue();
                    // The click handler is kept in the composer. It is rebuilt only when
                    // composer2.changedInstance(viewModel) reports a change or the stored value is
                    // Composer.Empty.
                    // Otherwise every draw reuses the same handler, which wraps syncFirebaseNow on
                    // viewModel.
                    if (changed || onSync == Composer.Companion.getEmpty()) {
                        onSync = new ViewModelFunctionReference(0, viewModel, CercaViewModel.class, "syncFirebaseNow", "syncFirebaseNow()V", 0, 13);
                        composer2.updateRememberedValue(onSync);
                    }
                    composer2.endReplaceGroup();
                    ButtonBridge.button((Function0) onSync, null, enabled, null, null, null, null, null, null, RememberedBlock.remember(12514821, new ReportButtonsContent(this.strings, 6), composer2), composer2, 805306368, 506);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the kind 1 layout, which draws the sync button.
     */
    public SyncStatusContent(CercaViewModel viewModel, MutableState uiState, UiStrings uiStrings) {
        this.kind = 1;
        this.intervalOrViewModel = viewModel;
        this.state = uiState;
        this.strings = uiStrings;
    }
}
