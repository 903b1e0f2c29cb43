/*
 * A singleton, so every Idle result is the same object, and toString names it.
 */
package app.settings

import app.state.ResultState

/** No action result waiting to be shown. */
object Idle : ResultState() {
    override fun toString(): String = "Idle"
}
