/*
 * Keeps an infinite transition's animation states in a snapshot state list. remove returns whether
 * the state was present.
 */
package animation

import androidx.compose.runtime.mutableStateListOf

/** InfiniteTransition and its animations. */
class InfiniteTransition {
    @JvmField
    val animations: Animations = Animations()

    class Animations {
        private val states = mutableStateListOf<InfiniteTransitionAnimationState>()

        fun remove(state: InfiniteTransitionAnimationState) = states.remove(state)
    }
}
