package P

/** R8's rememberComposableLambda holder. */
object f_2 {
    /** rememberComposableLambda(key, tracked = true, block) */
    @JvmStatic
    fun b(key: Int, block: Any, composer: H.p_2): a_2 {
        var lambda = composer.G()
        if (lambda === H.l_2.a) {
            lambda = a_2(key, block, true)
            composer.a0(lambda)
        }
        return (lambda as a_2).also { it.update(block) }
    }
}
