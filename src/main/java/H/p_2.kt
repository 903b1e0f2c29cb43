package H

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

/** R8's Composer: wraps the real [composer]; each member is the real call (INVENTORY 2.1). */
@OptIn(InternalComposeApi::class)
class p_2(@JvmField val composer: Composer) {
    fun x(): Boolean = composer.skipping
    fun L() = composer.skipToGroupEnd()
    fun Q(key: Int) = composer.startReplaceGroup(key)
    fun p(isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceGroup()
    fun G(): Any? = composer.rememberedValue()
    fun a0(value: Any?) = composer.updateRememberedValue(value)
    fun f(value: Any?): Boolean = composer.changed(value)
    fun h(value: Any?): Boolean = composer.changedInstance(value)
    fun d(value: Int): Boolean = composer.changed(value)
    /** consume; R8's Typography type is E.i2. */
    fun <T> k(local: CompositionLocal<T>): Any? = composer.consume(local).let { if (it is androidx.compose.material3.Typography) E.i2(it) else it }
    fun m(): CompositionLocalMap = composer.currentCompositionLocalMap
    val P_3: Int get() = composer.compoundKeyHash
    fun U() = composer.startReusableNode()
    val O: Boolean get() = composer.inserting
    fun <T> l(factory: () -> T) = composer.createNode(factory)
    fun d0() = composer.useNode()
}
