package j2

/** The cached Icons.Filled.Language (built by its first user). */
object a_2 {
    @JvmField
    var d_3: g0.e_2? = null
}
