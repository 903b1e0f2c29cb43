package foundation

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/** Merged FlowCollector lambda; kind 8 = collectIsPressedAsState's collector. */
class PressInteractionCollector(@JvmField val kind: Int, @JvmField val list: MutableList<Any?>, @JvmField val state: MutableState<Any?>) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> list.add(value)
            is PressInteraction.Release -> list.remove(value.press)
            is PressInteraction.Cancel -> list.remove(value.press)
        }
        state.value = list.isNotEmpty()
    }
}
