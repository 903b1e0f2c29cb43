/*
 * Draws one message row for a list: invoke takes an item index and a Composer, works out from the
 * caller's changed flags and the composer whether the row must be redrawn, and if so looks up
 * messages[index]. It remembers a MessageClickAction bound to the view model and that message in
 * the composer's slot table, then hands it with strings to MessageListViewHolder. The two mode
 * branches differ only in their group keys and in the mode passed to MessageClickAction.
 */
package app.broadcast

import androidx.compose.runtime.Composer
import messages.MessageListViewHolder

import app.model.ContactSummary
import app.model.UiStrings

class MessageListItem(
    val messages: List<ContactSummary>,
    val strings: UiStrings,
    val viewModel: ReportViewModel,
    val mode: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * p1 is only passed to composer.changed. p2 is the index into messages, p3 the Composer and p4 the
     * changed flags.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        when (mode) {
            0 -> {
                // index must lie in 0 until messages.size, or messages[index] below throws
                // IndexOutOfBoundsException.
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                // When the caller leaves bits 0x6 clear, composer.changed(p1) decides them: 4 if
                // p1 changed, 2 if not.
                if (changed and 0x6 == 0) {
                    dirty = dirty or if (composer.changed(p1)) 4 else 2
                }
                // Example: changed = 0 with neither value changed gives dirty = 2 + 16 = 18, which
                // masks to 18 and draws. A skip needs bit 128 already set by the caller: changed =
                // 128 gives 146.
                if (changed and 0x30 == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                // 0x93 keeps bits 1, 2, 16 and 128, and the body is skipped only for 146
                // (2+16+128) with composer.skipping true. Example: dirty = 146 or 150 skips, while 147
                // draws.
                if (dirty and 0x93 != 146 || !composer.skipping) {
                    val message = messages[index]
                    // Two nested replace groups are opened here and closed in reverse order by the
                    // endReplaceGroup calls below. The inner group holds only the remembered click
                    // action.
                    composer.startReplaceGroup(-1066721097)
                    composer.startReplaceGroup(-2112616483)
                    // Using `or` runs both checks on every pass, so the composer records both the
                    // viewModel and the message each time.
                    val invalid = composer.changedInstance(viewModel) or composer.changed(message)
                    var onClick: Any? = composer.rememberedValue()
                    // The MessageClickAction is rebuilt only when invalid is true or the stored
                    // value is Composer.Empty. Otherwise the stored one is reused.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MessageClickAction(viewModel, message, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // MessageClickAction implements Function0<Unit>, so the value stored in this
                    // slot fits the () -> Unit cast.
                    MessageListViewHolder(message, strings, onClick as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    // Skipping keeps the row drawn last time, and nothing is read from messages.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Same steps as mode 0, with its own group keys and mode 1 for the click action.
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = dirty or if (composer.changed(p1)) 4 else 2
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (dirty and 0x93 != 146 || !composer.skipping) {
                    val message = messages[index]
                    composer.startReplaceGroup(-1066221129)
                    composer.startReplaceGroup(-2112600355)
                    val invalid = composer.changedInstance(viewModel) or composer.changed(message)
                    var onClick: Any? = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MessageClickAction(viewModel, message, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    MessageListViewHolder(message, strings, onClick as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
