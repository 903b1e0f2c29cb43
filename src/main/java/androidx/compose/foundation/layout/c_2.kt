package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

/** SizeKt: a = fillMaxWidth(), b = fillMaxSize(). */
object c_2 {
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    @JvmField
    val b: Modifier = Modifier.fillMaxSize()
}
