package layout

/** LayoutModifier. */
interface LayoutModifier {
    fun measure(measureScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult
}
