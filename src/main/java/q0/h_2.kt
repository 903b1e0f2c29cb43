package q0

/**
 * Stores the factory itself; nothing is computed until a is invoked.
 */
class h_2(factory: () -> Any?) {
    @JvmField
    val a: () -> Any? = factory
}
