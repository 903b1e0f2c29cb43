package foundation

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CollectIsPressedEffect(@JvmField val interactionSource: InteractionSource, @JvmField val isPressed: MutableState<Any?>) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Each call passes a new empty list, so nothing carries over between calls.
        val list: ArrayList<Any?> = ArrayList<Any?>()
        interactionSource.interactions.collect(PressInteractionCollector(8, list, isPressed))
    }
}
