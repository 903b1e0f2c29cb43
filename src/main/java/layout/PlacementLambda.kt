package layout

/** Merged lambda; kind 2 = the placement block { placeable.place(left, top) }. */
class PlacementLambda(@JvmField val placeable: Placeable, @JvmField val left: Int, @JvmField val top: Int, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = placeable.place(left, top)
}
