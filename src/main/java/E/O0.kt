package E

/** R8-merged lambda; kind 2 = the placement block { placeable.place(left, top) }. */
class O0(@JvmField val placeable: p0.O_2, @JvmField val left: Int, @JvmField val top: Int, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = placeable.c(left, top)
}
