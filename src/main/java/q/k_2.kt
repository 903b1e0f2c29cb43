package q

import androidx.compose.foundation.interaction.MutableInteractionSource

/** R8's MutableInteractionSource: c = tryEmit. */
class k_2(@JvmField val source: MutableInteractionSource) {
    fun c(interaction: l_2): Boolean = source.tryEmit(interaction.cancel)
}
