/*
 * Adapts explicit-composer calls into Material 3 FilterChip and AssistChip. Untyped content blocks
 * become real content through asComposable. The real chip runs inside composer.compose, so
 * Material defaults that read the theme resolve during composition. filterChip reads a default bit
 * mask, while assistChip forwards only onClick, label, modifier and the two icons.
 */
package material3

import runtime.compose
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import runtime.asComposable

/** Material 3 FilterChip and AssistChip. */
object ChipBridge {
    /**
     * Bit n of default stands for the nth parameter counted from selected as bit 0, so bit 3 is
     * modifier and bit 11 is interactionSource. Shape and colors also fall back when they are
     * given as null, while elevation, border and interactionSource pass a given null straight
     * through. The default border is built from the same effective enabled value the chip
     * receives.
     */
    @JvmStatic
    fun filterChip(
        selected: Boolean, onClick: () -> Any?, label: Any, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?,
        trailingIcon: Any?, shape: Shape?, colors: SelectableChipColors?, elevation: SelectableChipElevation?,
        border: BorderStroke?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) {
        // Example: default = 0b10000 sets bit 4, so given(4) is false and enabled counts as true
        // whatever was passed.
        fun given(bit: Int) = default and (1 shl bit) == 0
        // An icon slot becomes null, so no icon is drawn, when its bit is set or its block is
        // null.
        fun slot(bit: Int, block: Any?) = if (given(bit) && block != null) asComposable(block) else null
        composer.compose {
            FilterChip(
                selected = selected,
                onClick = { onClick() },
                label = asComposable(label),
                modifier = if (given(3) && modifier != null) modifier else Modifier,
                enabled = if (given(4)) enabled else true,
                leadingIcon = slot(5, leadingIcon),
                trailingIcon = slot(6, trailingIcon),
                shape = if (given(7) && shape != null) shape else FilterChipDefaults.shape,
                colors = if (given(8) && colors != null) colors else FilterChipDefaults.filterChipColors(),
                elevation = if (given(9)) elevation else FilterChipDefaults.filterChipElevation(),
                border = if (given(10)) border else FilterChipDefaults.filterChipBorder(enabled = if (given(4)) enabled else true, selected = selected),
                interactionSource = if (given(11)) interactionSource else null,
            )
        }
    }

    /** AssistChip; no default mask, the caller leaves all but onClick and label default. */
    @JvmStatic
    fun assistChip(
        onClick: () -> Any?, label: Any, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?, trailingIcon: Any?,
        shape: Shape?, colors: Any?, elevation: Any?, border: Any?, interactionSource: MutableInteractionSource?,
        composer: Composer, changed: Int, changed1: Int,
    ) {
        composer.compose {
            AssistChip(
                onClick = { onClick() },
                label = asComposable(label),
                modifier = modifier ?: Modifier,
                leadingIcon = leadingIcon?.let { asComposable(it) },
                trailingIcon = trailingIcon?.let { asComposable(it) },
            )
        }
    }
}
