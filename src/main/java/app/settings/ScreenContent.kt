/*
 * Fills the settings lazy list with its fixed sequence of items, in the order they appear on
 * screen. Each call either wraps a content lambda in a ComposableBlock with its own integer key or
 * passes a shared ComposableConstants slot, and asScoped adapts it to the item content type. The
 * captured MutableState values are shared between items, so several rows read and write the same
 * settings state. Item count and order depend only on this code, never on state values.
 */
package app.settings

import androidx.compose.runtime.MutableState
import android.content.Context
import app.cards.RepositoryCardContent
import app.broadcast.SettingsContentLambda
import app.broadcast.ReportButtonsContent
import app.model.UiStrings
import app.nearby.NearbyManager
import app.panels.PanelItemContent
import app.rows.StateRowContent
import kotlinx.coroutines.CoroutineScope
import runtime.ComposableBlock
import androidx.compose.foundation.lazy.LazyListScope
import runtime.asScoped

class ScreenContent(
    private val strings: UiStrings,
    private val context: Context,
    private val language: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val repository: NearbyManager,
    private val heartbeatSeconds: MutableState<Any?>,
    private val cloudSyncEnabled: MutableState<Any?>,
    private val cloudSyncSeconds: MutableState<Any?>,
    private val routingMetadata: MutableState<Any?>,
    private val nodeMode: MutableState<Any?>,
    private val viewModel: CercaViewModel,
    private val uiState: MutableState<Any?>,
    private val deleteMessages: MutableState<Any?>,
    private val deleteContacts: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    /**
     * Adds fourteen items on every call, so moving a line here moves that row on screen.
     */
    override fun invoke(listScope: LazyListScope) {
        listScope.item(content = asScoped(ComposableBlock(-233347241, ReportButtonsContent(strings, 4), true)))
        // Context before state selects SectionItem kind 0, the language chip row driven by
        // language.
        listScope.item(content = asScoped(ComposableBlock(-1695235712, SectionItem(context, language), true)))
        // Passes a shared constant slot directly, without a ComposableBlock wrapper.
        listScope.item(content = asScoped(ComposableConstants.searchFrequencyItem))
        listScope.item(content = asScoped(ComposableBlock(-159839042, RepositoryCardContent(context, scope, repository, heartbeatSeconds), true)))
        // Passing the state before context selects SectionItem kind 1, the cloud sync item with its
        // switch.
        listScope.item(content = asScoped(ComposableBlock(-1539624355, SectionItem(cloudSyncEnabled, context), true)))
        // cloudSyncEnabled also feeds this row and the panel row below, so a change to it shows in
        // all three.
        listScope.item(content = asScoped(ComposableBlock(1375557628, SettingsContentLambda(cloudSyncEnabled, cloudSyncSeconds, context, 3), true)))
        listScope.item(content = asScoped(ComposableBlock(-4227685, StateRowContent(4, routingMetadata, strings), true)))
        listScope.item(content = asScoped(ComposableBlock(-1384012998, ReportButtonsContent(strings, 5), true)))
        listScope.item(content = asScoped(ComposableBlock(1531168985, SettingsContentLambda(nodeMode, scope, repository, 4), true)))
        // viewModel and uiState reach the panel row here; it is the only item given the view
        // model.
        listScope.item(content = asScoped(ComposableBlock(151383672, PanelItemContent(strings, cloudSyncEnabled, cloudSyncSeconds, viewModel, uiState, 3), true)))
        listScope.item(content = asScoped(ComposableBlock(-1317707906, StateRowContent(2, deleteMessages, strings), true)))
        listScope.item(content = asScoped(ComposableBlock(1597474077, StateRowContent(3, deleteContacts, strings), true)))
        listScope.item(content = asScoped(ComposableConstants.aboutItem))
        listScope.item(content = asScoped(ComposableConstants.contactItem))
    }
}
