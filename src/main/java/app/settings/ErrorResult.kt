/*
 * Result state carrying an error message, printed as Error(message=...).
 */
package app.settings

import app.state.ResultState

data class ErrorResult(val message: String) : ResultState() {
    override fun toString(): String = "Error(message=$message)"
}
