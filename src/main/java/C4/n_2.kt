package C4

/** kotlin.collections statics. */
object n_2 {
    /** windowed(size, step, partialWindows = true) */
    @JvmStatic
    fun <T> E0(list: Iterable<T>, size: Int, step: Int): List<List<T>> = list.windowed(size, step, true)
}
