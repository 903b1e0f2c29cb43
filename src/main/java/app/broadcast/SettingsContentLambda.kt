/*
 * Draws five pieces of the broadcast and settings UI from one function type, with the body picked
 * by kind: a broadcast entry card, a header row with a delete-all button, navigation bar items, a
 * cloud-sync interval picker, and a row of node-mode chips. The fields entry, config and state
 * hold different objects for each kind and are cast when used, so each kind needs its own matching
 * set of values. Every body reads the composer from the second argument and the change flags from
 * the third; only kind 2 uses the first argument. Layout bodies open a node, set its measure
 * policy, locals, key hash and modifier in that order, emit their children, then close the node,
 * and click callbacks are remembered so they are rebuilt only when their inputs change.
 */
@file:OptIn(InternalComposeApi::class)

package app.broadcast

import material3.TextBridge
import material3.NavigationBarItemBridge
import material3.ChipBridge
import material3.ButtonBridge
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import material3.MaterialLocals
import android.content.Context
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import app.nearby.NearbyManager
import app.model.UiStrings
import app.model.BroadcastEntry
import app.model.NodeMode
import app.navigation.NavItem
import app.navigation.NavItemLambda
import app.settings.SecondsText
import app.settings.CloudSyncIntervalSaver
import app.settings.ChangeFrequencyAction
import runtime.Outlines
import runtime.RememberedBlock
import settings.SettingsConstants
import app.theme.OptionLabelLambda
import app.ui.ClickLambda
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.RowScope
import foundation.MeasurePolicies
import foundation.Rows
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import nodes.ComposeUiNodes
import modifier.ComposedModifiers

/** Composable content lambdas of the broadcast and settings screens, chosen by [kind]. */
class SettingsContentLambda(
    @JvmField val entry: Any?,
    @JvmField val config: Any?,
    @JvmField val state: Any?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Builds the header row: viewModel goes into entry and strings into config, the reverse of the
     * parameter order, and kind is fixed to 1 to match the casts that branch makes.
     */
    constructor(strings: UiStrings, viewModel: BroadcastViewModel, uiState: MutableState<Any?>) : this(viewModel, strings, uiState, 1)

    /**
     * Returns Unit for every kind, including the skip paths; a cast throws when a field or
     * argument does not hold the type the chosen kind expects.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        // The plain Modifier is the start of every padding chain, and the layouts of kinds 3 and
        // up use it unchanged.
        val modifier = Modifier
        // Composer.Empty is what rememberedValue() returns for a slot that has not been written
        // yet; the remembered callbacks below compare against it by identity to detect their first
        // run.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                when {
                    (changed and 17) != 16 || !composer.skipping -> {
                        // Column with padding, holding the entry details
                        val columnModifier = modifier.padding(14.dp)
                        // Children are stacked with 6 dp gaps and aligned to the start, inside the
                        // 14 dp padding of the card.
                        val columnPolicy = MeasurePolicies.columnMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.Start, composer, 6)
                        // The key hash, the current locals and the materialized modifier are read
                        // here and applied to the node through the Updater calls after it is
                        // started.
                        val keyHash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val materialized = ComposedModifiers.materializeModifier(composer, columnModifier)
                        val factory = ComposeUiNodes.Constructor
                        composer.startReusableNode()
                        // A new node is created only while the composer is inserting content; on
                        // recomposition useNode() reuses the node already at this position.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<Any?>(composer).set(columnPolicy, ComposeUiNodes.SetMeasurePolicy)
                        Updater<Any?>(composer).set(locals, ComposeUiNodes.SetResolvedCompositionLocals)
                        val setHash = ComposeUiNodes.SetCompositeKeyHash
                        // Outlines.setCompositeKeyHash runs only when composer.inserting holds or the
                        // stored value differs from keyHash, so an unchanged hash skips it.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            Outlines.setCompositeKeyHash(keyHash, composer, keyHash, setHash)
                        }
                        Updater<Any?>(composer).set(materialized, ComposeUiNodes.SetModifier)
                        // For kind 0, entry must hold a BroadcastEntry; its type label is drawn
                        // first, in semibold.
                        val broadcast = this.entry as BroadcastEntry
                        TextBridge.text(broadcast.type.label, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                        // currentTime is read each time this body runs, so the same-day check is
                        // only recalculated when the card recomposes.
                        val currentTime = System.currentTimeMillis()
                        // Same day shows only the time, otherwise day and month too
                        val pattern = if (SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(currentTime)) == SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(broadcast.timestamp))) "HH:mm" else "dd/MM HH:mm"
                        // Both the day comparison and the displayed time use Locale.getDefault()
                        // and the default time zone of SimpleDateFormat, so a timestamp from
                        // yesterday evening shows day/month plus HH:mm, while one from earlier
                        // today shows only HH:mm.
                        val time = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(broadcast.timestamp))
                        TextBridge.text(time, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        TextBridge.text(broadcast.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        val strings = this.config as UiStrings
                        // For example, with hopCount 2 and copiesLeft 3, the line reads the hops
                        // label, ": 2 · ", the copies label, ": 3 · ", the status label, ": ", and
                        // then the status value in its string form.
                        TextBridge.text(strings.hops + ": " + broadcast.hopCount + " · " + strings.copies + ": " + broadcast.copiesLeft + " · " + strings.status + ": " + broadcast.status, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        // Every startReplaceGroup(...) in this file is closed by an
                        // endReplaceGroup() on every path. Putting
                        // the call inside a condition would unbalance the pair.
                        composer.startReplaceGroup(-772632430)
                        // state may be null here. A null callback leaves the delete button out,
                        // while the startReplaceGroup/endReplaceGroup pair still runs on both paths.
                        val onDelete = this.state as (() -> Unit)?
                        if (onDelete != null) {
                            ButtonBridge.button(onDelete, null, false, null, null, null, null, null, null, BroadcastButtonLabels.delete, composer, 805306368, 510)
                        }
                        composer.endReplaceGroup()
                        // This endNode() closes the startReusableNode() opened for the column above.
                        // Each startReusableNode() needs exactly one endNode().
                        composer.endNode()
                    }
                    else -> {
                        // When the flags show nothing changed and the composer allows skipping,
                        // the whole card group is skipped and its existing nodes are kept.
                        composer.skipToGroupEnd()
                    }
                }
            }
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                when {
                    (changed and 17) != 16 || !composer.skipping -> {
                        // Full-width row with the section title and the delete-all button
                        val fillWidth = Modifier.fillMaxWidth()
                        // SpaceBetween puts the title at the start and the delete-all button at
                        // the end of the full-width row.
                        val rowPolicy = Rows.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
                        val keyHash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val materialized = ComposedModifiers.materializeModifier(composer, fillWidth)
                        val factory = ComposeUiNodes.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<Any?>(composer).set(rowPolicy, ComposeUiNodes.SetMeasurePolicy)
                        Updater<Any?>(composer).set(locals, ComposeUiNodes.SetResolvedCompositionLocals)
                        val setHash = ComposeUiNodes.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            Outlines.setCompositeKeyHash(keyHash, composer, keyHash, setHash)
                        }
                        Updater<Any?>(composer).set(materialized, ComposeUiNodes.SetModifier)
                        // config must hold UiStrings here. The title takes titleMedium from the
                        // typography read through LocalTypography and adds 8 dp of top padding and
                        // 4 dp of bottom padding.
                        val title = (this.config as UiStrings).publicAnnouncements
                        val typography = composer.consume(MaterialLocals.LocalTypography)
                        TextBridge.text(title, modifier.padding(top = 8.dp, bottom = 4.dp), 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.titleMedium, composer, 196656, 0, 65500)
                        composer.startReplaceGroup(1611260210)
                        val viewModel = this.entry as BroadcastViewModel
                        // changedInstance compares the view model with the instance seen in the
                        // previous composition by identity, not by equality.
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var purgeAction = composer.rememberedValue()
                        // The stored value is compared by identity with the empty marker. A new
                        // callback is built and passed to updateRememberedValue only on the first
                        // run or when the view model changes. Otherwise the earlier reference is
                        // reused.
                        if (viewModelChanged || purgeAction === empty) {
                            // This is a function reference bound to this view model instance, so a
                            // new view model needs a new reference.
                            purgeAction = viewModel::deleteAllPublicBroadcasts
                            composer.updateRememberedValue(purgeAction)
                        }
                        val deleteAll = purgeAction as () -> Unit
                        composer.endReplaceGroup()
                        // state must be a MutableState whose value is a BroadcastUiState; reading
                        // value here makes this body recompose when the state changes.
                        val uiState = this.state as MutableState<Any?>
                        // The button's third argument is true only while publicBroadcasts is
                        // non-empty, so an empty list gives false.
                        ButtonBridge.button(deleteAll, null, (uiState.value as BroadcastUiState).publicBroadcasts.isNotEmpty(), null, null, null, null, null, null, BroadcastButtonLabels.deleteAll, composer, 805306368, 506)
                        // Closes the row node opened by startReusableNode().
                        composer.endNode()
                    }
                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }
            2 -> {
                // Only kind 2 receives a RowScope as its first argument, and it is passed on to
                // every navigation bar item.
                val rowScope = p0 as RowScope
                val composer = p1 as Composer
                var dirty = (p2 as Number).toInt()
                // When neither bit 2 nor bit 4 is set, one of them is filled in from
                // composer.changed(rowScope): 4 if it returns true, otherwise 2.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(rowScope)) 4 else 2
                }
                when {
                    (dirty and 19) == 18 && composer.skipping -> {
                        composer.skipToGroupEnd()
                    }
                    else -> {
                        // entry must be a List<NavItem>; one item is emitted for each element, in
                        // list order.
                        for (item in this.entry as List<NavItem>) {
                            // config may be null; then the let yields null, null == true is false,
                            // and no item is selected.
                            val destination = this.config as NavDestination?
                            // Selected when the route is anywhere in the current destination's hierarchy
                            val selected = destination?.let { it.hierarchy.any { dest -> dest.route == item.route } } == true
                            // The group key is the same on every iteration, so each item's
                            // remembered callback is told apart by its position in the loop.
                            composer.startReplaceGroup(82191462)
                            val navController = this.state as NavHostController
                            // The non-short-circuit or runs both changed checks every time, so
                            // each one records its current value even when the first already
                            // reports a change.
                            val clickChanged = composer.changedInstance(navController) or composer.changed(item)
                            var onClick = composer.rememberedValue()
                            if (clickChanged || onClick === empty) {
                                // The new callback captures the nav controller and this item.
                                onClick = ClickLambda(7, navController, item)
                                composer.updateRememberedValue(onClick)
                            }
                            val onClickAction = onClick as () -> Unit
                            composer.endReplaceGroup()
                            // Two NavItemLambda instances for the item, kinds 0 and 1, go through
                            // RememberedBlock.remember with fixed keys. The last argument keeps
                            // only bits 2, 4 and 8 of dirty, which include the row-scope bit
                            // filled in above.
                            NavigationBarItemBridge.navigationBarItem(rowScope, selected, onClickAction, RememberedBlock.remember(2090413142, NavItemLambda(item, 0), composer), null, false, RememberedBlock.remember(-565376231, NavItemLambda(item, 1), composer), false, null, null, composer, (dirty and 14) or 0x180c00)
                        }
                    }
                }
            }
            3 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                when {
                    (changed and 17) != 16 || !composer.skipping -> {
                        // The outer column uses the plain modifier, top arrangement and start
                        // alignment, and it holds the title, the option row and the hint texts.
                        val columnPolicy = MeasurePolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        val keyHash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val materialized = ComposedModifiers.materializeModifier(composer, modifier)
                        val factory = ComposeUiNodes.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
                        Updater<Any?>(composer).set(columnPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
                        Updater<Any?>(composer).set(locals, setLocals)
                        val setHash = ComposeUiNodes.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            Outlines.setCompositeKeyHash(keyHash, composer, keyHash, setHash)
                        }
                        val setModifier = ComposeUiNodes.SetModifier
                        Updater<Any?>(composer).set(materialized, setModifier)
                        // entry holds the sync-enabled flag and config holds the interval in
                        // seconds, both as MutableState; reading their values here makes this body
                        // recompose when either one changes.
                        val syncEnabled: State<Any?> = this.entry as MutableState<Any?>
                        val enabled = syncEnabled.value as Boolean
                        val syncInterval: State<Any?> = this.config as MutableState<Any?>
                        // For example, when sync is enabled with an interval of 30, the title is
                        // "Frecuencia de cloud sync: cada 30s"; when sync is disabled, the
                        // interval is left out.
                        val title = if (enabled) "Frecuencia de cloud sync: cada " + (syncInterval.value as Number).toInt() + "s" else "Frecuencia de cloud sync"
                        // spacing sets the title's bottom padding, the gap between chips and the
                        // hints' top padding, all in dp.
                        val spacing = 8f
                        TextBridge.text(title, modifier.padding(bottom = spacing.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068)
                        // Row of interval options
                        val rowPolicy = Rows.rowMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Top, composer, 6)
                        // The row is a separate node nested in the column, so it gets its own key
                        // hash, locals and modifier; factory and the setter references are reused
                        // from the column.
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowModifier = ComposedModifiers.materializeModifier(composer, modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<Any?>(composer).set(rowPolicy, setMeasurePolicy)
                        Updater<Any?>(composer).set(rowLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            Outlines.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setHash)
                        }
                        Updater<Any?>(composer).set(rowModifier, setModifier)
                        composer.startReplaceGroup(1154209361)
                        for (option in SettingsConstants.cloudSyncOptions) {
                            val seconds = (option as Number).toInt()
                            // An option is selected only when it equals the stored interval. A
                            // value that is not in cloudSyncOptions leaves every option unselected.
                            val selected = (syncInterval.value as Number).toInt() == seconds
                            // optionEnabled is read from the same state for every chip, so all
                            // chips receive the same value.
                            val optionEnabled = syncEnabled.value as Boolean
                            composer.startReplaceGroup(-1434969908)
                            // For kind 3, state must be a Context; the saver callback is rebuilt
                            // when the context instance or this option's seconds change.
                            val context = this.state as Context
                            val clickChanged = composer.changedInstance(context) or composer.changed(seconds)
                            var onClick = composer.rememberedValue()
                            if (clickChanged || onClick === empty) {
                                // The callback captures the context and the seconds of this
                                // option.
                                onClick = CloudSyncIntervalSaver(context, seconds)
                                composer.updateRememberedValue(onClick)
                            }
                            val onClickAction = onClick as () -> Unit
                            composer.endReplaceGroup()
                            // SecondsText(seconds, 1) is remembered under a fixed key as the
                            // chip's content.
                            ChipBridge.filterChip(selected, onClickAction, RememberedBlock.remember(-1449433289, SecondsText(seconds, 1), composer), null, optionEnabled, null, null, null, null, null, null, null, composer, 384, 0, 4072)
                        }
                        // This endReplaceGroup() closes startReplaceGroup(1154209361) around the
                        // loop, and the endNode() that follows closes the row's startReusableNode().
                        composer.endReplaceGroup()
                        composer.endNode()
                        // Each optional hint has its own replace group, so the group is emitted
                        // whether or not its text appears, and the slot layout is the same on both
                        // paths.
                        composer.startReplaceGroup(486632148)
                        // Shown only when sync is enabled and the interval is exactly 5 seconds;
                        // the gray color is passed as Color.Gray.value converted to Long.
                        if (syncEnabled.value as Boolean && (syncInterval.value as Number).toInt() == 5) {
                            TextBridge.text("5s es ideal para pruebas o demos, pero puede consumir más batería y datos.", modifier.padding(top = spacing.dp), Color.Gray.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 438, 0, 131064)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(486644295)
                        // Shown only while sync is disabled, so at most one of the two hints
                        // appears at a time.
                        if (!(syncEnabled.value as Boolean)) {
                            TextBridge.text("Los mensajes no se subirán ni descargarán desde Firebase hasta reactivar esta opción.", modifier.padding(top = spacing.dp), Color.Gray.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 438, 0, 131064)
                        }
                        composer.endReplaceGroup()
                        // This closes the outer column. Both startReusableNode() calls in this
                        // branch are matched in nested order: row first, then column.
                        composer.endNode()
                    }
                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                when {
                    (changed and 17) != 16 || !composer.skipping -> {
                        // The mode chips sit in a row with 8 dp between them.
                        val rowPolicy = Rows.rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top, composer, 6)
                        val keyHash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val materialized = ComposedModifiers.materializeModifier(composer, modifier)
                        val factory = ComposeUiNodes.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<Any?>(composer).set(rowPolicy, ComposeUiNodes.SetMeasurePolicy)
                        Updater<Any?>(composer).set(locals, ComposeUiNodes.SetResolvedCompositionLocals)
                        val setHash = ComposeUiNodes.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            Outlines.setCompositeKeyHash(keyHash, composer, keyHash, setHash)
                        }
                        Updater<Any?>(composer).set(materialized, ComposeUiNodes.SetModifier)
                        composer.startReplaceGroup(486676570)
                        // One option is drawn per NodeMode value, in declaration order. An option
                        // is selected when it equals the stored state value.
                        for (mode in NodeMode.values()) {
                            // entry holds the selected NodeMode in a MutableState; for this kind,
                            // config must be a CoroutineScope and state a NearbyManager.
                            val selectedMode = this.entry as MutableState<Any?>
                            val selected = selectedMode.value == mode
                            composer.startReplaceGroup(1154275376)
                            val modeChanged = composer.changed(mode)
                            val scope = this.config as CoroutineScope
                            // Because or does not short-circuit, the mode, scope and repository
                            // checks all run on every iteration.
                            val scopeChanged = modeChanged or composer.changedInstance(scope)
                            val repository = this.state as NearbyManager
                            // The callback is rebuilt if the mode, the scope or the repository
                            // changes. Otherwise the stored one is reused.
                            val clickChanged = scopeChanged or composer.changedInstance(repository)
                            var onClick = composer.rememberedValue()
                            if (clickChanged || onClick === empty) {
                                // The action receives the MutableState itself, not its current
                                // value, along with the mode, the scope and the manager.
                                onClick = ChangeFrequencyAction(selectedMode, mode, scope, repository)
                                composer.updateRememberedValue(onClick)
                            }
                            val onClickAction = onClick as () -> Unit
                            composer.endReplaceGroup()
                            // OptionLabelLambda(mode, 2) is remembered under a fixed key as the
                            // chip's label.
                            ChipBridge.filterChip(selected, onClickAction, RememberedBlock.remember(1854314724, OptionLabelLambda(mode, 2), composer), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                        }
                        composer.endReplaceGroup()
                        // Closes the row node opened by startReusableNode() for the mode chips.
                        composer.endNode()
                    }
                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }
        }
        return Unit
    }
}
