package H

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** R8's MutableState. Wrap a real state with [b0_2.of]; a new one comes from [b0_2.state]. */
interface b0_2 : MutableState<Any?>, W0 {
    companion object {
        @JvmStatic
        fun of(state: MutableState<*>): b0_2 = state as? b0_2 ?: i0_2(@Suppress("UNCHECKED_CAST") (state as MutableState<Any?>))

        @JvmStatic
        fun state(initial: Any?): b0_2 = i0_2(mutableStateOf(initial))
    }
}
