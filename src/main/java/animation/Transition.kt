/*
 * Holds a transition's child transitions and animation states in snapshot state lists, so Compose
 * readers see every change.
 */
package animation

import androidx.compose.runtime.mutableStateListOf

/** Transition: its child transitions and its animations. */
class Transition {
    @JvmField
    val transitions: MutableList<Transition> = mutableStateListOf()

    @JvmField
    val animations: MutableList<TransitionAnimationState> = mutableStateListOf()
}
