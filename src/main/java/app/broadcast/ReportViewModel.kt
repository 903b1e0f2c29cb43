/*
 * Keeps the quick report form as one Compose state value that each field callback replaces with a
 * copy. sendReport freezes the current values, marks the form as sending and hands the values to
 * the repository in viewModelScope.
 */
package app.broadcast

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nearby.NearbyManager
import app.nearby.NearbyManagerHolder
import kotlinx.coroutines.launch
import model.Category

/** Quick crisis report: holds the form and sends it as an emergency message. */
class ReportViewModel(val repository: NearbyManager = NearbyManagerHolder.get()) : ViewModel() {
    val state = mutableStateOf(ReportState())

    fun onCategoryChange(category: Category) {
        state.value = state.value.copy(category = category)
    }

    fun onLocationChange(value: String) {
        state.value = state.value.copy(location = value)
    }

    fun onPeopleAffectedChange(value: String) {
        state.value = state.value.copy(peopleAffected = value)
    }

    fun onDetailsChange(value: String) {
        state.value = state.value.copy(details = value)
    }

    fun onRequiresResponseChange(value: Boolean) {
        state.value = state.value.copy(requiresResponse = value)
    }

    /**
     * Stores the report (a count that is not a number is sent as unknown; the repository puts it on
     * the mesh and hands it to cloud sync), then clears the form. A send that throws keeps the form.
     */
    fun sendReport() {
        val report = state.value
        // Set before the launch, so the form shows it is sending before the repository call
        // starts.
        state.value = report.copy(isSending = true)
        viewModelScope.launch {
            try {
                // A blank location is sent as null. The count is trimmed first, so " 12 " becomes
                // 12, while "about 12" or "" becomes null.
                repository.sendCrisisReport(
                    report.category.name,
                    report.category.priority,
                    report.location.takeIf(String::isNotBlank),
                    report.peopleAffected.trim().toIntOrNull(),
                    report.details,
                    report.requiresResponse,
                )
                // A fresh ReportState already has isSending false.
                state.value = ReportState()
            } finally {
                // Runs on success, failure or cancellation. After success it copies the fresh
                // form, so edits typed during the send do not survive.
                state.value = state.value.copy(isSending = false)
            }
        }
    }
}
