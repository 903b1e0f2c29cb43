package a5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** kotlinx.coroutines builders. */
object E_2 {
    /** launch(context, start, block) (block: a suspend CoroutineScope lambda, also as Function2) with the $default mask (bit 0 context, bit 1 start). */
    @JvmStatic
    fun y(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, default: Int): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend (C) -> Any?
        return scope.launch(
            if (default and 1 == 0 && context != null) context else EmptyCoroutineContext,
            if (default and 2 == 0 && start != null) start else CoroutineStart.DEFAULT,
        ) { body(C.of(this)) }
    }
}
