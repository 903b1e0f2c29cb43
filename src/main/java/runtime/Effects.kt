/*
 * Lets Java start a coroutine effect tied to the current composition.
 */
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/** Effects for explicit-composer (Java) code. */
object Effects {
    /** LaunchedEffect(key, block) */
    @JvmStatic
    fun launchedEffect(composer: Composer, block: Any, key: Any?) {
        // The block must be a suspend function of CoroutineScope. The effect restarts whenever key
        // changes.
        @Suppress("UNCHECKED_CAST")
        val effect = block as suspend (CoroutineScope) -> Any?
        composer.compose { LaunchedEffect(key) { effect(this) } }
    }
}
