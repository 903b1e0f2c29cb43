package androidx.lifecycle

/** R8's LifecycleOwner over a real one: g() = getLifecycle(). */
class t_2(@JvmField val owner: LifecycleOwner) : LifecycleOwner by owner {
    fun g(): w_2 = w_2(owner.lifecycle)
}
