package H

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/** R8-merged runtime statics. */
object d_2 {
    /** Updater.set */
    @JvmStatic
    fun R(composer: Composer, block: (Any?, Any?) -> Unit, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) { composer.updateRememberedValue(value); composer.apply<Any?, Any?>(value, block) }
    }

    /** mutableStateOf(value, policy) */
    @JvmStatic
    fun K(value: Any?, policy: SnapshotMutationPolicy<Any?>): i0_2 = i0_2(mutableStateOf(value, policy))

    /** updateChangedFlags */
    @JvmStatic
    fun U(flags: Int): Int {
        val lowMask = 0b001_001_001_001_001_001_001_001_001_001_0
        val low = flags and lowMask
        val high = flags and (lowMask shl 1)
        return (flags and (lowMask or (lowMask shl 1)).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }

    /** LaunchedEffect(key, block); the block gets its scope as a5.C. */
    @JvmStatic
    fun e(composer: Composer, block: Any, key: Any?) {
        @Suppress("UNCHECKED_CAST")
        val effect = block as suspend (a5.C) -> Any?
        composer.compose { LaunchedEffect(key) { effect(a5.C.of(this)) } }
    }
}
