package B4

/** R8's Unit: the value composable blocks and actions return (callers drop it). */
object F_2 {
    @JvmField
    val a: F_2 = this

    override fun toString(): String = "kotlin.Unit"
}
