/*
 * Builds the settings tab around a CercaViewModel. It keeps local states for node mode, routing
 * metadata and the two delete-confirm flags, plus a local copy of uiState that uiEvents keeps
 * replacing. All of these, with the shared language and SettingsConstants states, go to
 * SettingsScreenContent as MutableState<Any?> through b(). A true deleteMessages or deleteContacts
 * flag shows the matching ConfirmDialog, whose confirm button runs ClearDataAction.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.contact.ViewModelFactory
import app.model.AppLanguage
import app.model.UiStrings
import app.settings.ButtonContent
import app.settings.CercaViewModel
import app.settings.ClearDataAction
import app.settings.SettingsScreenContent
import app.settings.StateSetter
import app.settings.TextContent
import app.settings.toastEffect
import app.settings.warmUpCache
import runtime.asComposable
import runtime.explicit
import settings.SettingsConstants

/**
 * The settings tab. The rows live in [SettingsScreenContent]; the values they show are the shared
 * states themselves (language, heartbeat, cloud sync), so a change reaches every reader at once.
 */
@Composable
fun SettingsScreen(padding: PaddingValues) {
    val context = LocalContext.current
    val viewModel: CercaViewModel = viewModel(factory = ViewModelFactory(context, 2))
    val strings = AppLanguage.strings
    val scope = rememberCoroutineScope()
    // Reads the repository's node mode once, when first composed. Later recompositions keep this
    // state rather than reading the repository again.
    val nodeMode = remember { mutableStateOf(viewModel.repository.nodeMode) }
    val routingMetadata = remember { mutableStateOf(false) }
    val deleteMessages = remember { mutableStateOf(false) }
    val deleteContacts = remember { mutableStateOf(false) }
    // Starts from the view model's current value, then is replaced wholesale by each event
    // collected below.
    val uiState = remember { mutableStateOf(viewModel.uiState.value) }

    // Keyed on the view model, so collection lasts while the screen is composed and restarts only
    // if a different instance arrives.
    LaunchedEffect(viewModel) { viewModel.uiEvents.collect { uiState.value = it } }
    // Restarts, and so runs toastEffect again, only when result changes. A later event carrying an
    // equal result does not trigger it.
    LaunchedEffect(uiState.value.result) { toastEffect(context, viewModel, uiState.b()) }
    // Keyed on Unit, so the cache warm-up runs once each time the screen enters composition.
    LaunchedEffect(Unit) { warmUpCache(viewModel) }

    Scaffold { inner ->
        val content = SettingsScreenContent(
            padding, strings, AppLanguage.state.b(), context, SettingsConstants.heartbeatSeconds.b(), scope,
            viewModel.repository, SettingsConstants.cloudSyncEnabled.b(), SettingsConstants.cloudSyncSeconds.b(),
            uiState.b(), viewModel, routingMetadata.b(), nodeMode.b(), deleteMessages.b(), deleteContacts.b(),
        )
        // The content lambda gets the Scaffold's inner padding and the current composer. The outer
        // screen padding was already passed to SettingsScreenContent above.
        explicit { composer -> content.invoke(inner, composer, 0) }
    }

    // Each dialog is drawn outside the Scaffold while its flag is true. The two are independent,
    // so both show if both flags are set.
    if (deleteMessages.value) {
        ConfirmDialog(viewModel, deleteMessages, 0, strings.deleteMessagesDialog, strings.deleteMessagesDialogBody, strings)
    }
    if (deleteContacts.value) {
        ConfirmDialog(viewModel, deleteContacts, 1, strings.deleteContactsDialog, strings.deleteContactsDialogBody, strings)
    }
}

/** Confirm dialog of a delete row; [kind] 0 deletes the local messages, 1 the local contacts. */
@Composable
private fun ConfirmDialog(viewModel: CercaViewModel, open: MutableState<Boolean>, kind: Int, title: String, text: String, strings: UiStrings) {
    // Tapping outside and the cancel button both go through StateSetter with the same flag and
    // kind, so they behave alike. Only the confirm button runs ClearDataAction.
    AlertDialog(
        onDismissRequest = { StateSetter(open.b(), kind).invoke() },
        confirmButton = asComposable(ButtonContent(ClearDataAction(viewModel, open.b(), kind), strings.yesDelete, 0)),
        dismissButton = asComposable(ButtonContent(StateSetter(open.b(), kind), strings.cancel, 1)),
        title = asComposable(TextContent(title, 0)),
        text = asComposable(TextContent(text, 1)),
    )
}

// The settings rows take their states as MutableState<Any?>.
@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.b(): MutableState<Any?> = this as MutableState<Any?>
