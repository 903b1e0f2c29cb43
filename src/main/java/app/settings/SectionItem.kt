/*
 * Builds settings section rows: kind 0 is a horizontal row of language filter chips, and kind 1 is
 * a cloud sync list item. The private constructor is reached through two public ones whose
 * parameter order alone picks the kind. Kind 0 reads state as the selected Language and emits its
 * own layout node by hand, opening a node and replace groups that must be closed in reverse order.
 * Kind 1 hands state and context to remembered content lambdas inside a list item.
 */
@file:OptIn(InternalComposeApi::class)

package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import material3.ListItemBridge
import material3.ChipBridge
import android.content.Context
import androidx.compose.runtime.Updater
import app.actions.ContextAction
import app.components.ContextStateContent
import app.components.LanguageLabel
import app.components.StateTextContent
import app.model.Language
import runtime.Outlines
import runtime.RememberedBlock
import foundation.Rows
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import nodes.ComposeUiNodes
import modifier.ComposedModifiers

class SectionItem private constructor(
    val kind: Int,
    val state: MutableState<Any?>,
    val context: Context,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * (state, context) yields kind 1 and swapped arguments yield kind 0, so call sites must keep
     * the order.
     */
    constructor(state: MutableState<Any?>, context: Context) : this(1, state, context)

    constructor(context: Context, state: MutableState<Any?>) : this(0, state, context)

    /**
     * p1 is ignored; p2 must be a Composer and p3 a Number, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row spaced by 8, emitted as a layout node
                    val measurePolicy = Rows.rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top, composer, 6)
                    // These three values are read before startReusableNode and applied to the node
                    // through the setters below.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = ComposedModifiers.materializeModifier(composer, Modifier)
                    val factory = ComposeUiNodes.Constructor
                    composer.startReusableNode()
                    // A fresh composition creates the node from ComposeUiNodes.Constructor, and a
                    // recomposition reuses the existing node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setters must run between the node start and endNode, because they apply
                    // to the current node.
                    Updater<Any?>(composer).set(measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                    Updater<Any?>(composer).set(localMap, ComposeUiNodes.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    // keyHash is written again only while inserting or when the stored value
                    // differs from it.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Outlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<Any?>(composer).set(modifier, ComposeUiNodes.SetModifier)
                    // Each startReplaceGroup call here is paired with a later endReplaceGroup().
                    // Keep them paired when the loop body changes.
                    composer.startReplaceGroup(486503626)
                    // Example: with n languages that include DE, n minus 1 chips are emitted, in
                    // enum declaration order.
                    for (language in Language.values()) {
                        if (language != Language.DE) {
                            // Throws if state.value is null or not a Language; the chip is
                            // selected when the value equals this loop's language.
                            val selected = state.value as Language == language
                            // This inner group is opened and closed once per language, so each
                            // chip keeps its own remembered click action.
                            composer.startReplaceGroup(1154104383)
                            // A new ContextAction is created and stored through
                            // updateRememberedValue only when invalid is true or rememberedValue()
                            // returned Composer.Empty. Otherwise the remembered value is reused.
                            val invalid = composer.changedInstance(context) or composer.changed(language)
                            var remembered: Any? = composer.rememberedValue()
                            if (invalid || remembered === Composer.Empty) {
                                remembered = ContextAction(8, context, language)
                                composer.updateRememberedValue(remembered)
                            }
                            val onClick = remembered as () -> Unit
                            // The group closes before filterChip, so the chip's own composition
                            // sits outside it.
                            composer.endReplaceGroup()
                            // The label lambda is remembered under a fixed key, with the language
                            // captured in LanguageLabel.
                            ChipBridge.filterChip(
                                selected,
                                onClick,
                                RememberedBlock.remember(-595185017, LanguageLabel(language, 1), composer),
                                null,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                composer,
                                384,
                                0,
                                4088
                            )
                        }
                    }
                    // The first call closes the group opened before the loop. The endNode() call
                    // after it closes the node started above.
                    composer.endReplaceGroup()
                    // endNode must come last, after the chips, or the row node is left open.
                    composer.endNode()
                }
            }
            else -> {
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The first and fifth arguments are shared constants; the fourth and sixth
                    // need state or context and are wrapped with RememberedBlock.remember under
                    // fixed keys.
                    ListItemBridge.listItem(
                        ComposableConstants.cloudSyncContent,
                        null,
                        null,
                        RememberedBlock.remember(
                            1656839068,
                            StateTextContent(state, 2),
                            composer
                        ),
                        ComposableConstants.syncNowContent,
                        RememberedBlock.remember(
                            -1827608614,
                            ContextStateContent(context, state, 4),
                            composer
                        ),
                        null,
                        0.0f,
                        0.0f,
                        composer,
                        224262,
                        454
                    )
                }
            }
        }
    }
}
