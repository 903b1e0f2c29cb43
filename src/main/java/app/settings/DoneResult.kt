/*
 * Result state carrying a success message, printed as Done(message=...).
 */
package app.settings

import app.state.ResultState

data class DoneResult(val message: String) : ResultState() {
    override fun toString(): String = "Done(message=$message)"
}
