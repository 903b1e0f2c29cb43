/*
 * Click callback that, when invoked, launches a MessageTask for message.id on the view model's
 * viewModelScope, passing null as the third argument.
 */
package app.broadcast

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.model.ContactSummary

class MessageClickAction(
    val viewModel: ReportViewModel,
    val message: ContactSummary,
    val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Both branches launch the identical task, so mode does not change what a click does.
        when (mode) {
            0 -> {
                viewModel.viewModelScope.launch(
                    block = MessageTask(viewModel, message.id, null),
                )
            }
            else -> {
                viewModel.viewModelScope.launch(
                    block = MessageTask(viewModel, message.id, null),
                )
            }
        }
    }
}
