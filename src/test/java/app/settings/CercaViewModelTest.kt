/*
 * Checks CercaViewModel.launchAction: while one action is suspended, another launch is dropped
 * rather than queued. A finished action leaves a not-busy state whose DoneResult holds its label,
 * and an action that throws ends as an ErrorResult with the exception's message.
 */
package app.settings

import android.os.Looper
import app.nearby.NearbyManagerHolder
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CercaViewModelTest {
    @Test
    fun actionWhileBusyIsDroppedAndAFailureBecomesAnError() {
        val app = RuntimeEnvironment.getApplication()
        NearbyManagerHolder.initialize(app)
        val viewModel = CercaViewModel(app)
        val gate = CompletableDeferred<Unit>()
        var secondRan = false

        viewModel.launchAction("primera") { gate.await() }
        viewModel.launchAction("segunda") { secondRan = true }
        // The gate opens only after the second launch, so the first is still running when
        // "segunda" arrives; idling the main looper then lets it finish.
        gate.complete(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(secondRan)
        assertEquals(SettingsUiState(isBusy = false, result = DoneResult("primera")), viewModel.uiState.value)

        viewModel.launchAction("tercera") { error("sin red") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ErrorResult("sin red"), viewModel.uiState.value.result)
    }
}
