package app.settings

import H.b0_2
import android.content.Context
import app.cards.RepositoryCardContent
import app.broadcast.SettingsContentLambda
import app.broadcast.ReportButtonsContent
import app.model.UiStrings
import app.nearby.NearbyManager
import app.panels.PanelItemContent
import app.rows.StateRowContent
import kotlinx.coroutines.CoroutineScope

class ScreenContent(
    private val settingsHolder: UiStrings,
    private val context: Context,
    private val selection: b0_2,
    private val scope: CoroutineScope,
    private val cache: NearbyManager,
    private val filter: b0_2,
    private val sortOrder: b0_2,
    private val showDialog: b0_2,
    private val title: b0_2,
    private val subtitle: b0_2,
    private val viewModelRef: CercaViewModel,
    private val footer: b0_2,
    private val banner: b0_2,
    private val emptyState: b0_2,
) : (s.f_2) -> Unit {
    /**
     * Items are appended in this order, which is their order in the list. Moving a call moves its
     * row.
     */
    override fun invoke(LazyColumn: s.f_2) {
        s.f_2.a(LazyColumn, P.a_2(-233347241, ReportButtonsContent(settingsHolder, 4), true))
        // Passing context before the state selects SectionItem kind 0, the language list.
        s.f_2.a(LazyColumn, P.a_2(-1695235712, SectionItem(context, selection), true))
        s.f_2.a(LazyColumn, ComposableConstants.searchFrequencyItem)
        s.f_2.a(LazyColumn, P.a_2(-159839042, RepositoryCardContent(context, scope, cache, filter), true))
        // Passing the state before context selects SectionItem kind 1, the cloud sync item with its
        // switch.
        s.f_2.a(LazyColumn, P.a_2(-1539624355, SectionItem(sortOrder, context), true))
        // sortOrder also feeds this row and the panel row below, so a change to it shows in all
        // three.
        s.f_2.a(LazyColumn, P.a_2(1375557628, SettingsContentLambda(sortOrder, showDialog, context, 3), true))
        s.f_2.a(LazyColumn, P.a_2(-4227685, StateRowContent(4, title, settingsHolder), true))
        s.f_2.a(LazyColumn, P.a_2(-1384012998, ReportButtonsContent(settingsHolder, 5), true))
        s.f_2.a(LazyColumn, P.a_2(1531168985, SettingsContentLambda(subtitle, scope, cache, 4), true))
        s.f_2.a(LazyColumn, P.a_2(151383672, PanelItemContent(settingsHolder, sortOrder, showDialog, viewModelRef, footer, 3), true))
        s.f_2.a(LazyColumn, P.a_2(-1317707906, StateRowContent(2, banner, settingsHolder), true))
        s.f_2.a(LazyColumn, P.a_2(1597474077, StateRowContent(3, emptyState, settingsHolder), true))
        s.f_2.a(LazyColumn, ComposableConstants.aboutItem)
        s.f_2.a(LazyColumn, ComposableConstants.contactItem)
    }
}
