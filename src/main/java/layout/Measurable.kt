package layout

/** Measurable. */
interface Measurable {
    fun measure(constraints: Long): Placeable
}
