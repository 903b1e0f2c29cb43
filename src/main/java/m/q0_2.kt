package m

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Transition.DeferredAnimation: b = its data. */
class q0_2 {
    @JvmField
    val b: MutableState<p0_2?> = mutableStateOf(null)
}
