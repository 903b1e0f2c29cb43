/*
 * Assembles the crisis tab as one LazyColumn fed by a ReportViewModel and a BroadcastViewModel. In
 * order it shows a report card, the broadcast draft editor, report buttons, one row per crisis
 * broadcast, a settings block and one card per public broadcast with its delete action. Most rows
 * are content lambdas built by app.broadcast factories, adapted to a composable scope with
 * asScoped or called through explicit. The draft editor is written directly and pushes every
 * keystroke back through onDraftChange.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.broadcast.BroadcastRequest
import app.broadcast.BroadcastViewModel
import app.broadcast.MessageListItem
import app.broadcast.ReportButtonsContent
import app.broadcast.ReportCardContent
import app.broadcast.ReportViewModel
import app.broadcast.SettingsContentLambda
import app.model.AppLanguage
import app.model.UiStrings
import model.Category
import runtime.asScoped
import runtime.explicit

/** Crisis tab: quick report, public-broadcast draft, carried reports and public announcements. */
@Composable
fun CrisisScreen(padding: PaddingValues) {
    val strings = AppLanguage.strings
    val reports: ReportViewModel = viewModel()
    val broadcasts: BroadcastViewModel = viewModel()
    val draft by broadcasts.draft.collectAsState()
    // lists is one snapshot of uiState.value. Both broadcast lists below are taken from it, so
    // their sizes and contents agree within a composition.
    val lists = broadcasts.uiState.value
    LazyColumn(
        Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The report state is passed on typed as MutableState<Any?>, the type the content factory
        // takes, together with the full Category.entries list.
        item(content = asScoped(ReportCardContent(strings, Category.entries, reports, reports.state as MutableState<Any?>, 1)))
        item { BroadcastDraft(strings, draft, broadcasts) }
        item(content = asScoped(ReportButtonsContent(strings, 0)))
        // rows is built once per composition and then called per index. The item count comes from
        // the same crisisBroadcasts list, so every index it receives is in range.
        val rows = MessageListItem(lists.crisisBroadcasts, strings, reports, 0)
        items(lists.crisisBroadcasts.size) { index -> explicit { rows(this, index, it, 0) } }
        item(content = asScoped(SettingsContentLambda(strings, broadcasts, broadcasts.uiState as MutableState<Any?>)))
        // These items have no key, so cards are tracked by position. Each delete action captures
        // its own entry.id, so a tap deletes the entry that card shows.
        items(lists.publicBroadcasts) { entry ->
            Card(
                Modifier.fillMaxWidth(),
                content = asScoped(SettingsContentLambda(entry, strings, { broadcasts.deletePublicBroadcast(entry.id) }, 0)),
            )
        }
    }
}

/**
 * Edits the draft through three text fields. Each change passes a copy function to onDraftChange,
 * so only the edited field of the view model's current draft is replaced. copies is kept as typed
 * text.
 */
@Composable
private fun BroadcastDraft(strings: UiStrings, draft: BroadcastRequest, viewModel: BroadcastViewModel) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            asScoped<ColumnScope>(ReportButtonsContent(strings, 1))(this)
            OutlinedTextField(
                draft.text, { text -> viewModel.onDraftChange { it.copy(text = text) } }, Modifier.fillMaxWidth(),
                label = { Text(strings.publicBroadcast) }, minLines = 2,
            )
            OutlinedTextField(
                draft.location, { text -> viewModel.onDraftChange { it.copy(location = text) } }, Modifier.fillMaxWidth(),
                label = { Text(strings.location) }, singleLine = true,
            )
            OutlinedTextField(
                draft.copies, { text -> viewModel.onDraftChange { it.copy(copies = text) } }, Modifier.fillMaxWidth(),
                label = { Text(strings.baseCopies) }, singleLine = true,
            )
            // The button passes nothing to sendBroadcast, which works from the draft the view
            // model already holds.
            OutlinedButton(viewModel::sendBroadcast, Modifier.fillMaxWidth(), content = asScoped(ReportButtonsContent(strings, 2)))
        }
    }
}
