package T

import androidx.compose.ui.Modifier

/** Modifier (the companion). */
object l_2 {
    @JvmField
    val a: Modifier = Modifier
}
