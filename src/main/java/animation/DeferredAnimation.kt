/*
 * Keeps a deferred animation's data in Compose state, null until set, so readers recompose when it
 * changes.
 */
package animation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Transition.DeferredAnimation and its data. */
class DeferredAnimation {
    @JvmField
    val data: MutableState<DeferredAnimationData?> = mutableStateOf(null)
}
