package M0

import androidx.compose.ui.unit.Density

/** Density with g0 = toDp(Int) in dp. */
interface b_2 : Density {
    fun g0(px: Int): Float = px.toDp().value
}
