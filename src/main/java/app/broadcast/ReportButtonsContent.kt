/*
 * Supplies one piece of composable content chosen by mode. invoke reads the Composer from p2 and
 * the changed flags from p3, then either skips to the group end or draws its piece. The pieces are
 * a padded section title, an InfoSection, a line of plain text, or a list item whose slots are
 * filled by ReportLabelContent. Every branch returns Unit.
 */
@file:OptIn(InternalComposeApi::class)

package app.broadcast

import material3.ListItemBridge
import material3.TextBridge

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import material3.MaterialLocals
import app.settings.ComposableConstants

import info.InfoSection

import app.model.UiStrings
import runtime.RememberedBlock
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Each mode draws one slot from strings. Modes 0 to 5 are handled separately, and every other
 * value, negative included, falls to the else branch showing strings.sync.
 */
class ReportButtonsContent(
    val strings: UiStrings,
    val mode: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * p1 is never read. p2 must be a Composer and p3 a Number, or the casts throw
     * ClassCastException.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Each branch repeats its own skip test, so a new mode needs the same test before it
        // draws.
        when (mode) {
            0 -> {
                val composer = p2 as Composer
                // Example: changed = 48 masks with 0x11 to 16 and skips while skipping, while
                // changed = 17 masks to 17 and draws.
                val changed = (p3 as Number).toInt()
                // Drawing is skipped only when the 0x11 bits of changed equal 16 and composer.skipping
                // is true. Example: changed = 16 skips, changed = 1 draws.
                if (changed and 0x11 == 16 && composer.skipping) {
                    // Skipping leaves the text drawn last time in place and does not call
                    // TextBridge.text.
                    composer.skipToGroupEnd()
                } else {
                    // The section title uses the typography's titleMedium, with weight FontWeight.SemiBold.
                    val style: TextStyle = composer.consume(MaterialLocals.LocalTypography).titleMedium
                    val weight = FontWeight.SemiBold
                    // vertical is both the top and the bottom padding, so those sides get 4 dp and
                    // the other two get 0.
                    val vertical = 4f
                    // Only the text, padding modifier, weight and style are set here. The
                    // plain-text calls in mode 2, mode 3 and the else branch pass null for all
                    // three.
                    TextBridge.text(
                        strings.transportedReports,
                        Modifier.padding(top = vertical.dp, bottom = vertical.dp),
                        0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
                        196656, 0, 65500,
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // InfoSection gets the broadcast title and description, with null as its third
                    // argument.
                    InfoSection(strings.publicBroadcast, strings.publicBroadcastDescription, null, composer, 0)
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Plain text with no modifier, weight or style, using the same argument tail
                    // as mode 3 and the else branch.
                    TextBridge.text(
                        strings.createPublicBroadcast, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070,
                    )
                }
                return Unit
            }
            // This shows the same text as mode 2, strings.createPublicBroadcast.
            3 -> {
                // Mode 3 repeats mode 2 line for line, so a change to one must be copied to the
                // other to keep them matching.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextBridge.text(
                        strings.createPublicBroadcast, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070,
                    )
                }
                return Unit
            }
            // Mode 4 builds a top-padded list item whose slots are described below.
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // 16 dp goes only to the top padding, and the other three are 0.
                    val modifier = Modifier.padding(top = 16.dp)
                    // ReportLabelContent modes 12 and 13 fill the first and fourth slots, with
                    // ComposableConstants.languageContent as the fifth argument.
                    ListItemBridge.listItem(
                        RememberedBlock.remember(173182649, ReportLabelContent(strings, 12), composer), modifier, null,
                        RememberedBlock.remember(105174102, ReportLabelContent(strings, 13), composer), ComposableConstants.languageContent, null, null,
                        0.0f, 0.0f, composer, 27702, 484,
                    )
                }
                return Unit
            }
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip test as every other branch.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here the modifier and the fifth slot are null, and ReportLabelContent modes
                    // 20 and 21 fill the first and fourth slots.
                    ListItemBridge.listItem(
                        RememberedBlock.remember(-1550812644, ReportLabelContent(strings, 20), composer), null, null,
                        RememberedBlock.remember(1812450425, ReportLabelContent(strings, 21), composer), null, null, null, 0.0f, 0.0f,
                        composer, 3078, 502,
                    )
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // strings.sync is drawn with the same plain arguments as modes 2 and 3.
                    TextBridge.text(
                        strings.sync, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070,
                    )
                }
                return Unit
            }
        }
    }
}
