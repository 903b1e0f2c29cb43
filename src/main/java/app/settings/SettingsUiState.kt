/*
 * Settings screen state: a busy flag, exposed as a plain JVM field, and a ResultState.
 */
package app.settings

import app.state.ResultState

data class SettingsUiState(
    @JvmField val isBusy: Boolean,
    val result: ResultState,
)
