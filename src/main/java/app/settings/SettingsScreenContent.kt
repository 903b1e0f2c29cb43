package app.settings

import android.content.Context
import app.model.UiStrings
import app.nearby.NearbyManager
import H.b0_2
import H.p_2
import kotlinx.coroutines.CoroutineScope
import r.J_2

class SettingsScreenContent(
    val outerPadding: J_2,
    val strings: UiStrings,
    val language: b0_2,
    val context: Context,
    val heartbeatSeconds: b0_2,
    val scope: CoroutineScope,
    val repository: NearbyManager,
    val cloudSyncEnabled: b0_2,
    val cloudSyncSeconds: b0_2,
    val uiState: b0_2,
    val viewModel: CercaViewModel,
    val routingMetadata: b0_2,
    val nodeMode: b0_2,
    val deleteMessages: b0_2,
    val deleteContacts: b0_2,
) : Function3<J_2, p_2, Int, Unit> {

    override fun invoke(padding: J_2, composer: p_2, changed: Int) {
        // When the caller left the padding bits unset, compare padding here: 4 marks it changed
        // and 2 marks it unchanged.
        val dirty: Int = if ((changed and 6) == 0) {
            val paddingChanged: Boolean = composer.f(padding)
            changed or (if (paddingChanged) 4 else 2)
        } else changed
        // Skips only when the masked flags equal 18, meaning padding is reported unchanged, and
        // the composer permits skipping.
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.L()
        } else {
            val modifier: T.o_2 = androidx.compose.foundation.layout.b_2.i(
                androidx.compose.foundation.layout.b_2.j(
                    androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.b, padding),
                    0.0f, 0.0f, 0.0f, outerPadding.c(), 7
                ),
                16f, 0.0f, 2
            )
            val arrangement = r.g(12)
            // Opens a replaceable group; the matching p(false) below must run on every path
            // through this branch.
            composer.Q(-2096078942)
            val invalid: Boolean = composer.f(strings) or composer.f(language) or composer.h(context) or composer.f(heartbeatSeconds) or
                composer.h(scope) or composer.h(repository) or composer.f(cloudSyncEnabled) or
                composer.f(cloudSyncSeconds) or composer.f(uiState) or composer.h(viewModel) or
                composer.f(routingMetadata) or composer.f(nodeMode) or composer.f(deleteMessages) or composer.f(deleteContacts)
            var remembered: Any? = composer.G()
            // Rebuilds the content when any tracked input changed or nothing is stored yet, then
            // stores it for later passes.
            if (invalid || remembered === H.l_2.a) {
                val screenContent = ScreenContent(
                    strings, context, language, scope, repository, heartbeatSeconds, cloudSyncEnabled,
                    cloudSyncSeconds, routingMetadata, nodeMode, viewModel, uiState, deleteMessages, deleteContacts
                )
                composer.a0(screenContent)
                remembered = screenContent
            }
            val content = remembered as Function1<*, *>
            composer.p(false)
            f3.p_2.e(modifier, null, null, false, arrangement, null, null, false, content, composer, 24576, 238)
        }
    }
}
