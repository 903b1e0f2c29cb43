package app.broadcast

/** Shared Button contents of the announcement cards, wrapping [DeleteButtonLambda]. */
object BroadcastButtonLabels {
    @JvmField
    val delete = P.a_2(-1291742081, DeleteButtonLambda.deleteButton, false)

    @JvmField
    val deleteAll = P.a_2(1784035217, DeleteButtonLambda.deleteAllButton, false)
}
