package r

import androidx.compose.foundation.layout.Arrangement

/** Arrangement: a = Start, c = Top, f = SpaceBetween. */
object j_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}
