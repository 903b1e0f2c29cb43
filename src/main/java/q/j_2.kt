package q

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import kotlinx.coroutines.flow.FlowCollector

/** R8's InteractionSource over a real one: a() = interactions, a(collector) = interactions.collect(collector). */
class j_2(@JvmField val source: InteractionSource) {
    fun a(): j_2 = this

    suspend fun a(collector: FlowCollector<Interaction>) = source.interactions.collect(collector)
}
