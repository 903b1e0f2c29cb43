package androidx.lifecycle

/** R8's Lifecycle (LifecycleRegistry) over a real one: f = removeObserver. */
class w_2(@JvmField val lifecycle: Lifecycle) {
    fun f(observer: LifecycleObserver) = lifecycle.removeObserver(observer)
}
