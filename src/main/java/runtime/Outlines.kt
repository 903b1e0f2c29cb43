/*
 * mixHash(0, 31, true) is (0 + 1231) * 31 = 38161, and the result wraps on Int overflow.
 */
package runtime

import androidx.compose.runtime.Composer

/** Steps shared by the explicit-composer callers. */
object Outlines {
    /** Layout's compositeKeyHash update. */
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: (Any?, Any?) -> Unit) {
        // The hash becomes this slot's remembered value before the setter is queued to run against
        // the current node.
        composer.updateRememberedValue(hash)
        composer.apply<Any?, Any?>(value, setter)
    }

    /** (x + Boolean.hashCode(b)) * m */
    @JvmStatic
    fun mixHash(x: Int, m: Int, b: Boolean): Int = (x + b.hashCode()) * m
}
