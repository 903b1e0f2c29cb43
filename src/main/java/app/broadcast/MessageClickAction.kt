package app.broadcast

import a5.E_2

import androidx.lifecycle.L_2

import app.model.ContactSummary

class MessageClickAction(
    val viewModel: ReportViewModel,
    val message: ContactSummary,
    val mode: Int,
) : Function0<Unit> {
    /**
     * Both modes do the same thing. They read message.id when the click fires, not when the action
     * is built, and hand it to a new MessageTask with a null third argument.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                E_2.y(
                    L_2.i(viewModel),
                    null,
                    null,
                    MessageTask(viewModel, message.id, null),
                    3,
                )
            }
            else -> {
                E_2.y(
                    L_2.i(viewModel),
                    null,
                    null,
                    MessageTask(viewModel, message.id, null),
                    3,
                )
            }
        }
    }
}
