package foundation

/** WindowInsetsSides as bit masks; appendPlus(builder, text) joins the names with '+'. */
object WindowInsetsSides {
    @JvmField
    val Start: Int = 8 or 2

    @JvmField
    val End: Int = 4 or 1

    @JvmField
    val Left: Int = 8 or 1

    @JvmField
    val Right: Int = 4 or 2

    @JvmStatic
    fun appendPlus(builder: StringBuilder, text: String) {
        if (builder.isNotEmpty()) builder.append('+')
        builder.append(text)
    }
}
