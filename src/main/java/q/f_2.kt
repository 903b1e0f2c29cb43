package q

import B.K_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class f_2(@JvmField val b: j_2, @JvmField val c: MutableState<Any?>) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Each call passes a new empty list, so nothing carries over between calls.
        val list: ArrayList<Any?> = ArrayList<Any?>()
        b.a().a(K_2(8, list, c))
    }
}
