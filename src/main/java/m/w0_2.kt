package m

import androidx.compose.runtime.mutableStateListOf

/** Transition: j = child transitions, i = animations. */
class w0_2 {
    @JvmField
    val j: MutableList<w0_2> = mutableStateListOf()

    @JvmField
    val i: MutableList<t0> = mutableStateListOf()
}
