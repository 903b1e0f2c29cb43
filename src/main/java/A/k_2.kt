package A

/** R8-outlined string concatenation. */
object k_2 {
    @JvmStatic
    fun g(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
