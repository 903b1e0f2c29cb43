package p0

/** Placeable: a_3 = width, b = height, c = place(x, y). */
interface O_2 {
    val a_3: Int
    val b: Int
    fun c(x: Int, y: Int)
}
