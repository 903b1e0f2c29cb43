/*
 * Two shared button contents for the announcement cards. Each wraps a delete lambda in a
 * ComposableBlock that is built once and reused by every card.
 */
package app.broadcast

import runtime.ComposableBlock

/** Shared Button contents of the announcement cards, wrapping [DeleteButtonLambda]. */
object BroadcastButtonLabels {
    @JvmField
    val delete = ComposableBlock(-1291742081, DeleteButtonLambda.deleteButton, false)

    @JvmField
    val deleteAll = ComposableBlock(1784035217, DeleteButtonLambda.deleteAllButton, false)
}
