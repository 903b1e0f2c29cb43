/*
 * Keeps one ComposableBlock per composition slot across recompositions.
 */
package runtime

import androidx.compose.runtime.Composer

/** rememberComposableLambda for explicit-composer blocks. */
object RememberedBlock {
    /** rememberComposableLambda(key, tracked = true, block) */
    @JvmStatic
    fun remember(key: Int, block: Any, composer: Composer): ComposableBlock {
        var lambda = composer.rememberedValue()
        // Only the first composition at this slot creates the block; later passes reuse it, and
        // key is ignored after creation.
        if (lambda === Composer.Empty) {
            lambda = ComposableBlock(key, block, true)
            composer.updateRememberedValue(lambda)
        }
        // Every pass hands in the current block, so readers see fresh captures while the wrapper's
        // identity stays stable.
        return (lambda as ComposableBlock).also { it.update(block) }
    }
}
