package app.settings

import android.content.Context
import app.model.UiStrings
import app.nearby.NearbyManager
import H.b0_2
import H.p_2
import kotlinx.coroutines.CoroutineScope
import r.J_2

class SettingsScreenContent(
    val owner: J_2,
    val settingsState: UiStrings,
    val busyState: b0_2,
    val context: Context,
    val resultState: b0_2,
    val scope: CoroutineScope,
    val repository: NearbyManager,
    val cloudSyncState: b0_2,
    val nodeModeState: b0_2,
    val pendingState: b0_2,
    val insetsModifier: CercaViewModel,
    val statusState: b0_2,
    val errorState: b0_2,
    val busyFlag: b0_2,
    val resultFlag: b0_2,
) : Function3<J_2, p_2, Int, Unit> {

    override fun invoke(padding: J_2, composer: p_2, changed: Int) {
        // When the caller left the padding bits unset, compare padding here: 4 marks it changed
        // and 2 marks it unchanged.
        val v1: Int = if ((changed and 6) == 0) {
            val v2: Boolean = composer.f(padding)
            changed or (if (v2) 4 else 2)
        } else changed
        // Skips only when the masked flags equal 18, meaning padding is reported unchanged, and
        // the composer permits skipping.
        if ((v1 and 0x13) == 18 && composer.x()) {
            composer.L()
        } else {
            val v3: T.o_2 = androidx.compose.foundation.layout.b_2.i(
                androidx.compose.foundation.layout.b_2.j(
                    androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.b, padding),
                    0.0f, 0.0f, 0.0f, owner.c(), 7
                ),
                16f, 0.0f, 2
            )
            val g = r.g(12)
            // Opens a replaceable group; the matching p(false) below must run on every path
            // through this branch.
            composer.Q(-2096078942)
            val flag: Boolean = composer.f(settingsState)
            val flag1: Boolean = flag or composer.f(busyState) or composer.h(context) or composer.f(resultState) or
                composer.h(scope) or composer.h(repository) or composer.f(cloudSyncState) or
                composer.f(nodeModeState) or composer.f(pendingState) or composer.h(insetsModifier) or
                composer.f(statusState) or composer.f(errorState) or composer.f(busyFlag) or composer.f(resultFlag)
            var o_2: Any? = composer.G()
            // Rebuilds the content when any tracked input changed or nothing is stored yet, then
            // stores it for later passes.
            if (flag1 || o_2 === H.l_2.a) {
                val screenContent = ScreenContent(
                    settingsState, context, busyState, scope, repository, resultState, cloudSyncState,
                    nodeModeState, statusState, errorState, insetsModifier, pendingState, busyFlag, resultFlag
                )
                composer.a0(screenContent)
                o_2 = screenContent
            }
            val content = o_2 as Function1<*, *>
            composer.p(false)
            f3.p_2.e(v3, null, null, false, g, null, null, false, content, composer, 24576, 238)
        }
    }
}
