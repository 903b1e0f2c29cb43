package P

import androidx.compose.runtime.Composer

/** R8's rememberComposableLambda holder. */
object f_2 {
    /** rememberComposableLambda(key, tracked = true, block) */
    @JvmStatic
    fun b(key: Int, block: Any, composer: Composer): a_2 {
        var lambda = composer.rememberedValue()
        if (lambda === H.l_2.a) {
            lambda = a_2(key, block, true)
            composer.updateRememberedValue(lambda)
        }
        return (lambda as a_2).also { it.update(block) }
    }
}
