package p0

/** Measurable: b = measure(constraints). */
interface E_2 {
    fun b(constraints: Long): O_2
}
