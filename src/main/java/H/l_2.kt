package H

import androidx.compose.runtime.Composer

/** Composer.Empty */
object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}
