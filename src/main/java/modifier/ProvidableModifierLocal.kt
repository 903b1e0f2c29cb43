/*
 * A key object whose only state is the default-value factory, readable as a Java field.
 */
package modifier

/**
 * Stores the factory itself; nothing is computed until defaultFactory is invoked.
 */
class ProvidableModifierLocal(factory: () -> Any?) {
    @JvmField
    val defaultFactory: () -> Any? = factory
}
