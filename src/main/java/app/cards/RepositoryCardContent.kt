/*
 * Heartbeat chips drawn in a Row. The first untyped argument is the caller's scope, followed by
 * the composer and the changed flags. Each chip is selected by comparing the number in state with
 * its own option. Its click object is remembered per option, so recomposition keeps the same
 * HeartbeatSaver until the context, scope, manager or seconds change.
 */
package app.cards

import androidx.compose.runtime.MutableState
import runtime.compose
import androidx.compose.runtime.Composer
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.nearby.NearbyManager
import app.settings.HeartbeatSaver
import app.settings.SecondsText
import kotlinx.coroutines.CoroutineScope
import runtime.asComposable
import settings.SettingsConstants

/**
 * The heartbeat (search frequency) chips of the settings list: one chip per allowed interval,
 * selected when it equals [state] (SettingsConstants.heartbeatSeconds); a click stores it through
 * [HeartbeatSaver].
 */
class RepositoryCardContent(
    val context: Context,
    val scope: CoroutineScope,
    val manager: NearbyManager,
    val state: MutableState<Any?>,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When changed masked with 0x11 equals 16 and the composer is skipping, the row is left as
        // previously composed.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.compose {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (seconds in SettingsConstants.heartbeatOptions) {
                        val onClick = remember(context, seconds, scope, manager) { HeartbeatSaver(context, seconds, scope, manager) }
                        // state must hold a Number. With state 30, only the chip for 30 is
                        // selected; when state matches no option, no chip is.
                        FilterChip(
                            selected = (state.value as Number).toInt() == seconds,
                            onClick = onClick,
                            label = asComposable(SecondsText(seconds, 0)),
                        )
                    }
                }
            }
        }
    }
}
