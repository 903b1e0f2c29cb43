package P

import androidx.compose.runtime.Composable

@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(x: Any): T = x as T

private fun lambdaOf(block: Any): a_2 = block as? a_2 ?: a_2(block.javaClass.name.hashCode(), block, true)

/** A first-commit 2-argument block (composer, changed) or a P.a_2, as real content. */
fun asComposable(block: Any): @Composable () -> Unit = unchecked(lambdaOf(block))

/** A first-commit 3-argument block (scope, composer, changed) or a P.a_2, as real scoped content. */
fun <S> asScoped(block: Any): @Composable S.() -> Unit = unchecked(lambdaOf(block))
