package app.broadcast

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes the listed report with this id (with its tombstone, so the mesh does not bring it back). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun MessageTask(viewModel: ReportViewModel, id: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { viewModel.repository.removeItem(id) }
