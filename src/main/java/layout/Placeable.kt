package layout

/** Placeable. */
interface Placeable {
    val width: Int
    val height: Int
    fun place(x: Int, y: Int)
}
