/*
 * Wraps an explicit-composer block so Compose can call it as ordinary composable content. Compose
 * passes 2, 3 or 4 arguments, with the composer second to last and changed last. Each invoke
 * unboxes those two and forwards them to a ComposableLambda created once per arity. That lambda's
 * Adapter calls the stored block with only the trailing scope arguments the block accepts. update
 * swaps the block and pushes it into every real lambda already created.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.Lambda

/**
 * An explicit-composer block as ComposableLambdaImpl(key, block, tracked): real Compose calls it as content with 2, 3 or 4
 * arguments (composer second to last); a real ComposableLambda per call arity runs [block], handing
 * it the composer and the trailing scope arguments it takes.
 */
class ComposableBlock(private val key: Int, block: Any, private val tracked: Boolean) :
    Lambda<Any?>(arityOf(block)),
    Function2<Any?, Any?, Any?>,
    Function3<Any?, Any?, Any?, Any?>,
    Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Mutable so update can swap it; real lambdas created after an update adapt the newest block.
     */
    private var block: Any = block
    /**
     * Indexed by call arity, so only slots 2 to 4 are filled. Each slot stays null until the block
     * is first invoked with that many arguments.
     */
    private val reals = arrayOfNulls<ComposableLambda>(5)

    private fun real(n: Int): ComposableLambda =
        reals[n] ?: composableLambdaInstance(key, tracked, Adapter(n, block)).also { reals[n] = it }

    /** rememberComposableLambda's update: a new block recomposes the readers. */
    fun update(block: Any) {
        this.block = block
        // Lambdas not yet created are skipped and pick up the new block when real first builds
        // them. The Lambda arity stays the one taken from the original block.
        for (n in 2..4) (reals[n] as ComposableLambdaImpl?)?.update(Adapter(n, block))
    }

    /**
     * changed arrives boxed, so asInt accepts any Number and narrows it to Int.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = real(2).invoke(asComposer(p1), asInt(p2))

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = real(3).invoke(p1, asComposer(p2), asInt(p3))

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = real(4).invoke(p1, p2, asComposer(p3), asInt(p4))

    /** The real lambda's block for call arity [n]: hands [block] the composer. */
    private data class Adapter(val n: Int, val block: Any) :
        Lambda<Any?>(n),
        Function2<Composer, Int, Any?>,
        Function3<Any?, Composer, Int, Any?>,
        Function4<Any?, Any?, Composer, Int, Any?> {
        override fun invoke(c: Composer, changed: Int): Any? = call(block, null, null, c, changed)

        override fun invoke(p1: Any?, c: Composer, changed: Int): Any? = call(block, null, p1, c, changed)

        override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? = call(block, p1, p2, c, changed)
    }

    companion object {
        private fun asComposer(composer: Any?): Composer = composer as Composer

        private fun asInt(changed: Any?): Int = (changed as Number).toInt()

        /** Calls [block] with the last scope arguments it takes (p1, p2; null where the call had none). */
        @Suppress("UNCHECKED_CAST")
        private fun call(block: Any, p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? {
            // Scope arguments drop from the front. A 3-argument block called through a 4-argument
            // call receives p2 but not p1, and a 2-argument block receives neither.
            return when (arityOf(block)) {
                2 -> (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)
                3 -> (block as Function3<Any?, Any?, Any?, Any?>).invoke(p2, composer, changed)
                else -> (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, composer, changed)
            }
        }

        /**
         * ComposableBlock is tested first because it implements Function2, 3 and 4 and would
         * otherwise always count as 2. Any other object throws IllegalArgumentException.
         */
        @JvmStatic
        fun arityOf(block: Any): Int = when (block) {
            is ComposableBlock -> block.arity
            is Function2<*, *, *> -> 2
            is Function3<*, *, *, *> -> 3
            is Function4<*, *, *, *, *> -> 4
            else -> throw IllegalArgumentException("not a composable block: $block")
        }
    }
}
