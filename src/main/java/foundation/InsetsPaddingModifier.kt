package foundation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import layout.LayoutModifier
import layout.Measurable
import layout.MeasureResult
import layout.MeasureScope
import layout.Placeable
import layout.PlacementLambda
import modifier.ModifierLocalConsumer
import modifier.ModifierLocalProvider
import modifier.ModifierLocalReadScope
import modifier.ProvidableModifierLocal
import unit.PackedConstraints

class InsetsPaddingModifier(@JvmField val insets: WindowInsets) : LayoutModifier, ModifierLocalConsumer, ModifierLocalProvider {
    @JvmField
    val unconsumedInsets: MutableState<Any?>

    @JvmField
    val consumedInsets: MutableState<Any?>

    /**
     * Both states hold the constructor's insets until onModifierLocalsUpdated supplies the consumed
     * insets.
     */
    init {
        val policy = structuralEqualityPolicy<Any?>()
        unconsumedInsets = mutableStateOf(insets, policy)
        consumedInsets = mutableStateOf(insets, policy)
    }

    /**
     * Equality and hash use only insets, so the two states never affect comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingModifier) return false
        return other.insets == insets
    }

    override fun getKey(): ProvidableModifierLocal = ConsumedWindowInsets.modifierLocal

    override fun getValue(): Any = consumedInsets.value as WindowInsets

    override fun hashCode(): Int = insets.hashCode()

    override fun measure(measureScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val unconsumed = this.unconsumedInsets
        val left: Int = (unconsumed.value as WindowInsets).getLeft(measureScope, measureScope.layoutDirection)
        val top: Int = (unconsumed.value as WindowInsets).getTop(measureScope)
        val right: Int = (unconsumed.value as WindowInsets).getRight(measureScope, measureScope.layoutDirection)
        val bottom: Int = (unconsumed.value as WindowInsets).getBottom(measureScope)
        val horizontal: Int = right + left
        val vertical: Int = bottom + top
        // The child is measured inside constraints shrunk by the insets, then the size is grown
        // back and clamped; 10 left plus 20 right trims width by 30.
        val placeable: Placeable = measurable.measure(PackedConstraints.offset(-horizontal, -vertical, constraints))
        val width: Int = PackedConstraints.constrainWidth(placeable.width + horizontal, constraints)
        val height: Int = PackedConstraints.constrainHeight(placeable.height + vertical, constraints)
        val placement = PlacementLambda(placeable, left, top, 2)
        return measureScope.layout(width, height, emptyMap(), placement)
    }

    /**
     * Reads insets consumed by ancestors under ConsumedWindowInsets.modifierLocal, the same key that
     * getValue exposes consumedInsets under.
     */
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        val consumed = scope.current(ConsumedWindowInsets.modifierLocal) as WindowInsets
        unconsumedInsets.value = ExcludeInsets(insets, consumed)
        consumedInsets.value = UnionInsets(consumed, insets)
    }
}
