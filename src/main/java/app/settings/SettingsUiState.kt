package app.settings

import app.result.ResultState

/**
 * Snapshot of the settings screen: whether an action is running, and its outcome.
 */
data class SettingsUiState(
    val isBusy: Boolean,
    val result: ResultState,
)
