package p0

/** LayoutModifier: i = measure. */
interface r_2 {
    fun i(measureScope: H_2, measurable: E_2, constraints: Long): G_2
}
