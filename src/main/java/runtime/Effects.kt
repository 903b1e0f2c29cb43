package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect

/** Effects for explicit-composer (Java) code. */
object Effects {
    /** LaunchedEffect(key, block); the block gets its scope as a5.C. */
    @JvmStatic
    fun launchedEffect(composer: Composer, block: Any, key: Any?) {
        @Suppress("UNCHECKED_CAST")
        val effect = block as suspend (a5.C) -> Any?
        composer.compose { LaunchedEffect(key) { effect(a5.C.of(this)) } }
    }
}
