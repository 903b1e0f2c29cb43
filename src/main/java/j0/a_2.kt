package j0

import androidx.compose.runtime.Composer

/** R8 outlines. */
object a_2 {
    /** Layout's compositeKeyHash update. */
    @JvmStatic
    fun l(hash: Int, composer: Composer, value: Int, setter: (Any?, Any?) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply<Any?, Any?>(value, setter)
    }

    /** (x + Boolean.hashCode(b)) * m */
    @JvmStatic
    fun c(x: Int, m: Int, b: Boolean): Int = (x + b.hashCode()) * m
}
