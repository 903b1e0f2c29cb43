/*
 * Turns untyped explicit-composer blocks into real composable function types by wrapping them in
 * ComposableBlock.
 */
package runtime

import androidx.compose.runtime.Composable

@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(x: Any): T = x as T

/**
 * An existing ComposableBlock is reused as is. Any other block gets a key from its class name's
 * hash, so two blocks of the same class share a key. A block that is not a function throws from
 * arityOf.
 */
private fun lambdaOf(block: Any): ComposableBlock = block as? ComposableBlock ?: ComposableBlock(block.javaClass.name.hashCode(), block, true)

/** An explicit-composer 2-argument block (composer, changed) or a ComposableBlock, as real content. */
fun asComposable(block: Any): @Composable () -> Unit = unchecked(lambdaOf(block))

/** An explicit-composer 3-argument block (scope, composer, changed) or a ComposableBlock, as real scoped content. */
fun <S> asScoped(block: Any): @Composable S.() -> Unit = unchecked(lambdaOf(block))
