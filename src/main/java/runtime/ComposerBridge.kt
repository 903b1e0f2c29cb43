/*
 * compose calls a composable lambda directly as a (composer, changed) function, with changed fixed
 * at 1.
 */
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** Runs real composable [content] from explicit-composer code at this point of the composition. */
@Suppress("UNCHECKED_CAST")
fun Composer.compose(content: @Composable () -> Unit) {
    ((content as Any) as Function2<Composer, Int, Unit>).invoke(this, 1)
}

/** Runs explicit-composer code from an idiomatic composable. */
@Composable
fun explicit(block: (Composer) -> Unit) {
    // Hands plain code the composer of the surrounding composition.
    block(currentComposer)
}
