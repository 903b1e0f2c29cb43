/*
 * Builds a quick-report form inside a padded column. It holds a title, a description, category
 * filter chips two per row, an assist chip, three outlined text fields for location, people
 * affected and details, a row pairing a label with a switch, and a send button. Field values and
 * the selected category are read from state.value cast to ReportState on each pass. Changes go
 * back through viewModel handlers, which are stored in the composer's remembered slots and rebuilt
 * when changedInstance(viewModel) reports a new instance. Layout nodes open with startReusableNode
 * and close with endNode in nested order: the column, each chip row, and the switch row.
 */
@file:OptIn(InternalComposeApi::class)

package app.broadcast

import material3.TextBridge
import material3.ChipBridge
import material3.TextFieldBridge
import material3.ButtonBridge

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import material3.MaterialLocals

import common.ButtonLabelContent

import model.Category
import app.model.UiStrings

import runtime.Outlines
import runtime.RememberedBlock
import foundation.MeasurePolicies
import foundation.Rows
import foundation.RowPolicy
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nodes.ComposeUiNodes
import modifier.ComposedModifiers
import material3.SwitchBridge

/**
 * Mode 0 draws the card body. Every other mode wraps a new mode-0 instance in ButtonBridge.card
 * with the fill modifier Modifier.fillMaxWidth(), so only 0 versus "not 0" matters.
 */
class ReportCardContent(
    val strings: UiStrings,
    val categories: List<Category>,
    val viewModel: ReportViewModel,
    val state: MutableState<Any?>,
    val mode: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * p2 must be an Composer and p3 a Number, or the casts throw ClassCastException. p1 is never
     * read.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Mode 0 builds the form itself. Any other mode wraps a fresh mode-0 instance in a card.
        when (mode) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body runs unless the 0x11 bits of changed are exactly 16 and composer.skipping
                // is true. Example: changed = 16 with skipping true goes to
                // composer.skipToGroupEnd(), while changed = 17 or 0 always draws.
                if (changed and 0x11 != 16 || !composer.skipping) {
                    val modifier = Modifier
                    // padded adds 16 dp on all four sides for the column only. The unpadded
                    // modifier is reused for each chip row.
                    val padded = modifier.padding(16.dp)
                    // Children of the column are spaced 12 dp apart and aligned to the start edge.
                    val columnPolicy = MeasurePolicies.columnMeasurePolicy(Arrangement.spacedBy(12.dp), Alignment.Start, composer, 6)
                    // columnKey is read before composer.startReusableNode() and compared with
                    // composer.rememberedValue() further down, so it has to stay above
                    // startReusableNode().
                    val columnKey = composer.compoundKeyHash
                    // The locals and the materialized modifier are captured before the node opens,
                    // then written into it by the Updater calls below.
                    val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = ComposedModifiers.materializeModifier(composer, padded)
                    val columnFactory = ComposeUiNodes.Constructor
                    // On the first composition the node is built from the
                    // ComposeUiNodes.Constructor factory. On later passes the existing node is
                    // reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    // These setters must run after createNode or useNode and before the matching
                    // endNode far below, which closes this column.
                    Updater<Any?>(composer).set(columnPolicy, ComposeUiNodes.SetMeasurePolicy)
                    Updater<Any?>(composer).set(columnLocals, ComposeUiNodes.SetResolvedCompositionLocals)
                    val columnSetKey = ComposeUiNodes.SetCompositeKeyHash
                    // Outlines.setCompositeKeyHash runs only when composer.inserting is true or the
                    // stored value differs from columnKey.
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        Outlines.setCompositeKeyHash(columnKey, composer, columnKey, columnSetKey)
                    }
                    Updater<Any?>(composer).set(columnModifier, ComposeUiNodes.SetModifier)
                    // The title takes titleLarge from the typography read through LocalTypography,
                    // plus weight FontWeight.SemiBold.
                    val titleStyle: TextStyle = composer.consume(MaterialLocals.LocalTypography).titleLarge
                    // Title first, then the description with default arguments, then the chips.
                    // Children appear in the column in call order.
                    TextBridge.text(
                        strings.quickReport, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 196608, 0, 65502,
                    )
                    TextBridge.text(
                        strings.quickReportDescription, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070,
                    )
                    // Category chips, laid out two per row
                    composer.startReplaceGroup(158962482)
                    // Example: five categories give [[a, b], [c, d], [e]], keeping the short last
                    // window. An empty list gives no rows, but the group around the loop still
                    // opens and closes.
                    val rows = categories.windowed(2, 2, true).iterator()
                    // Composer.Empty is read once and compared by identity in every
                    // remembered-slot check below.
                    val empty: Any = Composer.Empty
                    // Alignment.Top is shared by the chip rows and the switch row.
                    val rowAlignment = Alignment.Top
                    while (rows.hasNext()) {
                        val row = rows.next() as List<*>
                        // Chips in one row are spaced 8 dp apart.
                        val rowPolicy: RowPolicy = Rows.rowMeasurePolicy(Arrangement.spacedBy(8.dp), rowAlignment, composer, 6)
                        val rowKey = composer.compoundKeyHash
                        val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                        // Rows use the bare Modifier, so they get no padding and no width fill.
                        val rowModifier = ComposedModifiers.materializeModifier(composer, modifier)
                        val rowFactory = ComposeUiNodes.Constructor
                        // Each row opens its own node here, and endNode closes it before the next
                        // row, so rows never nest.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<Any?>(composer).set(rowPolicy, ComposeUiNodes.SetMeasurePolicy)
                        Updater<Any?>(composer).set(rowLocals, ComposeUiNodes.SetResolvedCompositionLocals)
                        val rowSetKey = ComposeUiNodes.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowKey) {
                            Outlines.setCompositeKeyHash(rowKey, composer, rowKey, rowSetKey)
                        }
                        Updater<Any?>(composer).set(rowModifier, ComposeUiNodes.SetModifier)
                        // This group wraps the chips of one row, whether the row holds one chip or
                        // two.
                        composer.startReplaceGroup(-553162163)
                        for (item in row) {
                            val category = item as Category
                            // A chip is selected when the stored category equals it under ==, so
                            // at most matching categories in the list show as selected.
                            val selected = (state.value as ReportState).category == category
                            // Each chip gets its own group, so each remembered onClick sits in a
                            // separate slot.
                            composer.startReplaceGroup(-1263601664)
                            // Using `or` instead of `||` makes both changedInstance and changed run
                            // on every pass, even when the first returns true.
                            val invalid = composer.changedInstance(viewModel) or composer.changed(category)
                            var onClick: Any? = composer.rememberedValue()
                            if (invalid || onClick === empty) {
                                // The lambda captures category, which is why
                                // composer.changed(category) is part of the invalid check.
                                onClick = { viewModel.onCategoryChange(category) }
                                composer.updateRememberedValue(onClick)
                            }
                            composer.endReplaceGroup()
                            // Label and leading icon come from CategoryChipContent modes 0 and 1
                            // for the same category.
                            val label = RememberedBlock.remember(-2121736880, CategoryChipContent(category, 0), composer)
                            val leadingIcon = RememberedBlock.remember(1926469587, CategoryChipContent(category, 1), composer)
                            ChipBridge.filterChip(
                                selected, onClick as () -> Unit, label, null, false, leadingIcon, null, null, null, null,
                                null, null, composer, 196992, 0, 4056,
                            )
                        }
                        composer.endReplaceGroup()
                        // Closes the row node opened at the top of this iteration.
                        composer.endNode()
                    }
                    // Closes the group started before the row loop.
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(159013743)
                    // The no-op click captures nothing, so it is built only when the slot is empty
                    // and is reused on every later pass.
                    var noOp: Any? = composer.rememberedValue()
                    if (noOp === empty) {
                        noOp = {}
                        composer.updateRememberedValue(noOp)
                    }
                    composer.endReplaceGroup()
                    // The assist chip does nothing on click. Its label comes from
                    // ReportOptionsContent built with strings and state.
                    ChipBridge.assistChip(
                        noOp as () -> Unit, RememberedBlock.remember(-1721292756, ReportOptionsContent(strings, state), composer), null,
                        false, null, null, null, null, null, null, null, composer, 54, 0,
                    )
                    // fill is shared by the three text fields, the switch row and the send button.
                    val fill: Modifier = Modifier.fillMaxWidth()
                    val location = (state.value as ReportState).location
                    composer.startReplaceGroup(159021096)
                    val locationInvalid = composer.changedInstance(viewModel)
                    var onLocationChange: Any? = composer.rememberedValue()
                    // The change handlers below capture only viewModel, so only
                    // composer.changedInstance(viewModel) feeds their invalid flag.
                    if (locationInvalid || onLocationChange === empty) {
                        // A bound reference to the current viewModel. A new viewModel instance
                        // makes locationInvalid true and rebuilds it.
                        onLocationChange = viewModel::onLocationChange
                        composer.updateRememberedValue(onLocationChange)
                    }
                    composer.endReplaceGroup()
                    // The location field takes ReportLabelContent modes 3 and 4 in two separate
                    // slots.
                    TextFieldBridge.outlinedTextField(
                        location, onLocationChange as (String) -> Unit, fill, false, false, null,
                        RememberedBlock.remember(-1849294955, ReportLabelContent(strings, 3), composer),
                        RememberedBlock.remember(-1581750058, ReportLabelContent(strings, 4), composer), null, null, null, null, null,
                        false, null, null, null, false, 0, 0, null, null, null, composer, 14156160, 0, 0, 8388408,
                    )
                    val peopleAffected = (state.value as ReportState).peopleAffected
                    composer.startReplaceGroup(159034510)
                    val peopleAffectedInvalid = composer.changedInstance(viewModel)
                    var onPeopleAffectedChange: Any? = composer.rememberedValue()
                    if (peopleAffectedInvalid || onPeopleAffectedChange === empty) {
                        onPeopleAffectedChange = viewModel::onPeopleAffectedChange
                        composer.updateRememberedValue(onPeopleAffectedChange)
                    }
                    composer.endReplaceGroup()
                    // Only one ReportLabelContent, mode 5, is passed for the people-affected
                    // field.
                    TextFieldBridge.outlinedTextField(
                        peopleAffected, onPeopleAffectedChange as (String) -> Unit, fill, false, false, null,
                        RememberedBlock.remember(-993045570, ReportLabelContent(strings, 5), composer), null, null, null, null, null,
                        null, false, null, null, null, false, 0, 0, null, null, null, composer, 1573248, 0, 0, 8388536,
                    )
                    val details = (state.value as ReportState).details
                    composer.startReplaceGroup(159045127)
                    val detailsInvalid = composer.changedInstance(viewModel)
                    var onDetailsChange: Any? = composer.rememberedValue()
                    if (detailsInvalid || onDetailsChange === empty) {
                        onDetailsChange = viewModel::onDetailsChange
                        composer.updateRememberedValue(onDetailsChange)
                    }
                    composer.endReplaceGroup()
                    // The details field takes its label from ReportLabelContent mode 2.
                    TextFieldBridge.outlinedTextField(
                        details, onDetailsChange as (String) -> Unit, fill, false, false, null,
                        RememberedBlock.remember(1369964445, ReportLabelContent(strings, 2), composer), null, null, null, null, null,
                        null, false, null, null, null, false, 0, 3, null, null, null, composer, 1573248, 805306368, 0,
                        7864248,
                    )
                    // Row with the "requires response" label and switch
                    val switchPolicy: RowPolicy = Rows.rowMeasurePolicy(Arrangement.SpaceBetween, rowAlignment, composer, 6)
                    // This follows the same sequence as the column above, with switchKey read
                    // before composer.startReusableNode().
                    val switchKey = composer.compoundKeyHash
                    val switchLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    // The switch row materializes fill, so it spans the card width. SpaceBetween
                    // then pushes the label and the switch to opposite ends.
                    val switchModifier = ComposedModifiers.materializeModifier(composer, fill)
                    val switchFactory = ComposeUiNodes.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(switchFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<Any?>(composer).set(switchPolicy, ComposeUiNodes.SetMeasurePolicy)
                    Updater<Any?>(composer).set(switchLocals, ComposeUiNodes.SetResolvedCompositionLocals)
                    val switchSetKey = ComposeUiNodes.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != switchKey) {
                        Outlines.setCompositeKeyHash(switchKey, composer, switchKey, switchSetKey)
                    }
                    Updater<Any?>(composer).set(switchModifier, ComposeUiNodes.SetModifier)
                    // The label comes first, so it sits at the start of the row and the switch at
                    // the end.
                    TextBridge.text(
                        strings.requiresResponse, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070,
                    )
                    // The switch reflects requiresResponse from state, and toggling it calls the
                    // remembered viewModel handler.
                    val requiresResponse = (state.value as ReportState).requiresResponse
                    composer.startReplaceGroup(253647119)
                    val requiresResponseInvalid = composer.changedInstance(viewModel)
                    var onRequiresResponseChange: Any? = composer.rememberedValue()
                    if (requiresResponseInvalid || onRequiresResponseChange === empty) {
                        onRequiresResponseChange = viewModel::onRequiresResponseChange
                        composer.updateRememberedValue(onRequiresResponseChange)
                    }
                    composer.endReplaceGroup()
                    SwitchBridge.switch(
                        requiresResponse, onRequiresResponseChange as (Boolean) -> Unit, null, null, false, null, null,
                        composer, 0,
                    )
                    // Closes the switch row node. The column node is still open until the endNode
                    // just before the return.
                    composer.endNode()
                    composer.startReplaceGroup(159063938)
                    val sendInvalid = composer.changedInstance(viewModel)
                    var sendReport: Any? = composer.rememberedValue()
                    if (sendInvalid || sendReport === empty) {
                        sendReport = viewModel::sendReport
                        composer.updateRememberedValue(sendReport)
                    }
                    composer.endReplaceGroup()
                    // The button is disabled while isSending is true, so sendReport cannot be
                    // triggered again until that flag clears.
                    val enabled = !(state.value as ReportState).isSending
                    // The label is ButtonLabelContent built with 1, state and strings.
                    ButtonBridge.button(
                        sendReport as () -> Unit, fill, enabled, null, null, null, null, null, null,
                        RememberedBlock.remember(593461119, ButtonLabelContent(1, state, strings), composer), composer, 805306416, 504,
                    )
                    // Closes the column node opened near the top. It must be the last endNode so
                    // the nesting stays balanced.
                    composer.endNode()
                    return Unit
                }
                // Reached only when the skip test is met, leaving the previously drawn form
                // unchanged.
                composer.skipToGroupEnd()
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip rule as mode 0, written as the positive skip case.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The card spans the full width, and its content is a mode-0 instance built
                    // with the same strings, categories, viewModel and state.
                    ButtonBridge.card(
                        Modifier.fillMaxWidth(), null, null, null, null,
                        RememberedBlock.remember(-872114139, ReportCardContent(strings, categories, viewModel, state, 0), composer),
                        composer, 196614, 30,
                    )
                }
                return Unit
            }
        }
    }
}
