@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package P

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.Lambda

/**
 * R8's ComposableLambdaImpl(key, block, tracked): real Compose calls it as content (2, 3 or 4
 * arguments, composer second to last); it runs [block] through a real ComposableLambda, handing
 * the block an H.p_2. Invoked with an H.p_2 it unwraps it.
 */
class a_2(key: Int, block: Any, tracked: Boolean) :
    Lambda<Any?>(arityOf(block)),
    Function2<Any?, Any?, Any?>,
    Function3<Any?, Any?, Any?, Any?>,
    Function4<Any?, Any?, Any?, Any?, Any?> {

    @JvmField
    val real: ComposableLambda = composableLambdaInstance(key, tracked, Adapter(block))

    /** rememberComposableLambda's update: a new block recomposes the readers. */
    fun update(block: Any) = (real as ComposableLambdaImpl).update(Adapter(block))

    override fun invoke(p1: Any?, p2: Any?): Any? = real.invoke(c(p1), n(p2))

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = real.invoke(p1, c(p2), n(p3))

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = real.invoke(p1, p2, c(p3), n(p4))

    /** Hands a first-commit block the wrapped composer. */
    private data class Adapter(val block: Any) :
        Lambda<Any?>(arityOf(block)),
        Function2<Composer, Int, Any?>,
        Function3<Any?, Composer, Int, Any?>,
        Function4<Any?, Any?, Composer, Int, Any?> {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(c: Composer, changed: Int): Any? = (block as Function2<Any?, Any?, Any?>).invoke(H.p_2(c), changed)

        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, c: Composer, changed: Int): Any? = (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, H.p_2(c), changed)

        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? = (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, H.p_2(c), changed)
    }

    companion object {
        private fun c(composer: Any?): Composer = if (composer is H.p_2) composer.composer else composer as Composer

        private fun n(changed: Any?): Int = (changed as Number).toInt()

        @JvmStatic
        fun arityOf(block: Any): Int = when (block) {
            is a_2 -> block.arity
            is Function2<*, *, *> -> 2
            is Function3<*, *, *, *> -> 3
            is Function4<*, *, *, *, *> -> 4
            else -> throw IllegalArgumentException("not a composable block: $block")
        }
    }
}
