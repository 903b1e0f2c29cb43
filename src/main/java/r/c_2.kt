package r

/** WindowInsetsSides: c = Start, d = End, e = Left, f = Right; f(builder, text) = appendPlus. */
object c_2 {
    @JvmField
    val c: Int = 8 or 2

    @JvmField
    val d: Int = 4 or 1

    @JvmField
    val e: Int = 8 or 1

    @JvmField
    val f: Int = 4 or 2

    @JvmStatic
    fun f(builder: StringBuilder, text: String) {
        if (builder.isNotEmpty()) builder.append('+')
        builder.append(text)
    }
}
