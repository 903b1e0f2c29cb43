package z1

import androidx.navigation.compose.ComposeNavigator

/** R8's ComposeNavigator over a real one: b() = state, b(entry) = state.markTransitionComplete(entry). */
class i_2(@JvmField val navigator: ComposeNavigator) {
    fun b(): i_2 = this

    fun b(entry: y1.h_2) = navigator.onTransitionComplete(entry.entry)
}
