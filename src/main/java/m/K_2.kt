package m

import androidx.compose.runtime.mutableStateListOf

/** InfiniteTransition: a = its animations, n = remove. */
class K_2 {
    @JvmField
    val a: Animations = Animations()

    class Animations {
        private val states = mutableStateListOf<H_2>()

        fun n(state: H_2) = states.remove(state)
    }
}
