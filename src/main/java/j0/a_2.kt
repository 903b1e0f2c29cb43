package j0

/** R8 outlines. */
object a_2 {
    /** Layout's compositeKeyHash update. */
    @JvmStatic
    fun l(hash: Int, composer: H.p_2, value: Int, setter: (Any?, Any?) -> Unit) {
        composer.a0(hash)
        composer.composer.apply<Any?, Any?>(value, setter)
    }

    /** (x + Boolean.hashCode(b)) * m */
    @JvmStatic
    fun c(x: Int, m: Int, b: Boolean): Int = (x + b.hashCode()) * m
}
