package C4

/** kotlin.collections.EmptyMap */
object x_2 {
    @JvmField
    val a: Map<Any?, Any?> = emptyMap()
}
