package g0

/** PathFillType: a = NonZero. */
object y_2 {
    @JvmField
    val a: Int = 0
}
