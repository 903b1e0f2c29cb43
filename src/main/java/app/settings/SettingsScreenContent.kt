/*
 * Builds the settings screen body as the Compose lambda that receives the scaffold's inner
 * padding. It pads the content, then hands a lazy column, with items spaced 12dp apart, a
 * ScreenContent item builder that captures every state and service passed in. That builder is
 * cached in the composer and rebuilt only when one of those inputs changes, so recompositions with
 * equal inputs reuse the same instance.
 */
package app.settings

import android.content.Context
import app.model.UiStrings
import app.nearby.NearbyManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import foundation.LazyColumnBridge

class SettingsScreenContent(
    val outerPadding: PaddingValues,
    val strings: UiStrings,
    val language: MutableState<Any?>,
    val context: Context,
    val heartbeatSeconds: MutableState<Any?>,
    val scope: CoroutineScope,
    val repository: NearbyManager,
    val cloudSyncEnabled: MutableState<Any?>,
    val cloudSyncSeconds: MutableState<Any?>,
    val uiState: MutableState<Any?>,
    val viewModel: CercaViewModel,
    val routingMetadata: MutableState<Any?>,
    val nodeMode: MutableState<Any?>,
    val deleteMessages: MutableState<Any?>,
    val deleteContacts: MutableState<Any?>,
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // When padding's bits in changed are 0 its state is unknown, so the composer compares it
        // and marks 4 (changed) or 2 (same); e.g. changed 0 with equal padding gives dirty 2.
        val dirty: Int = if ((changed and 6) == 0) {
            val paddingChanged: Boolean = composer.changed(padding)
            changed or (if (paddingChanged) 4 else 2)
        } else changed
        // The body is skipped only when the bits under 0x13 equal exactly 18, which includes
        // padding marked same (2), and the composer permits skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Paddings add up in order; e.g. a 56dp inner bottom and a 24dp outer bottom give 80dp
            // at the bottom, with 16dp on each side.
            val modifier: Modifier = Modifier.fillMaxSize()
                .padding(padding)
                .padding(bottom = outerPadding.calculateBottomPadding())
                .padding(horizontal = 16.dp)
            val arrangement = Arrangement.spacedBy(12.dp)
            // Opens a replaceable group; the matching endReplaceGroup() below must run on every path
            // through this branch.
            composer.startReplaceGroup(-2096078942)
            // Infix or does not short-circuit, so every comparison runs and records its value on
            // each pass, which keeps slot positions stable across recompositions.
            val invalid: Boolean = composer.changed(strings) or composer.changed(language) or composer.changedInstance(context) or composer.changed(heartbeatSeconds) or
                composer.changedInstance(scope) or composer.changedInstance(repository) or composer.changed(cloudSyncEnabled) or
                composer.changed(cloudSyncSeconds) or composer.changed(uiState) or composer.changedInstance(viewModel) or
                composer.changed(routingMetadata) or composer.changed(nodeMode) or composer.changed(deleteMessages) or composer.changed(deleteContacts)
            var remembered: Any? = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, which happens on the first
            // composition.
            if (invalid || remembered === Composer.Empty) {
                val screenContent = ScreenContent(
                    strings, context, language, scope, repository, heartbeatSeconds, cloudSyncEnabled,
                    cloudSyncSeconds, routingMetadata, nodeMode, viewModel, uiState, deleteMessages, deleteContacts
                )
                composer.updateRememberedValue(screenContent)
                remembered = screenContent
            }
            val content = remembered as Function1<*, *>
            composer.endReplaceGroup()
            // This call comes after endReplaceGroup, so the lazy column's own groups sit outside
            // the group opened above.
            LazyColumnBridge.lazyColumn(modifier, null, null, false, arrangement, null, null, false, content, composer, 24576, 238)
        }
    }
}
