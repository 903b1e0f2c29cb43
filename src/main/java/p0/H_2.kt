package p0

/** MeasureScope: o0 = layout(width, height, alignmentLines, placementBlock). */
interface H_2 : M0.b_2 {
    val layoutDirection: M0.k_2
    fun o0(width: Int, height: Int, alignmentLines: Map<Any?, Any?>, placementBlock: (Any?) -> Unit): G_2
}
