/*
 * Forwards an explicit-composer OutlinedTextField call to Material 3. The default bit mask, null
 * values and out-of-range line counts each send a parameter to its Material default. Untyped slot
 * blocks become content through asComposable. The line limits are settled before composition so
 * that the max and min passed on always satisfy maxLines ≥ minLines ≥ 1.
 */
package material3

import runtime.compose
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import runtime.asComposable

/** Material 3 OutlinedTextField(String, ...); a set mask bit means "default" (null stands for default too). */
object TextFieldBridge {
    @JvmStatic
    fun outlinedTextField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?,
        suffix: Any?, supportingText: Any?, isError: Boolean, visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int,
        minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int,
    ) {
        // Bits count from value as bit 0: bit 2 is modifier, bits 6 to 12 are the seven content
        // slots, bit 19 is minLines and bit 22 is colors.
        fun given(bit: Int) = default and (1 shl bit) == 0
        // A slot is left empty when its bit is set or its block is null.
        fun slot(bit: Int, block: Any?) = if (given(bit) && block != null) asComposable(block) else null
        // minLines is settled first because the maxLines check compares against it. Example:
        // minLines 3 and maxLines 2, both given, yield minLines 3 and maxLines Int.MAX_VALUE. A
        // minLines of 0 yields 1.
        val lines = if (given(19) && minLines > 0) minLines else 1
        composer.compose {
            // textStyle's default reads LocalTextStyle and the colours come from
            // OutlinedTextFieldDefaults, so both are built inside the composition. A given null
            // interactionSource is passed through as null.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                enabled = if (given(3)) enabled else true,
                readOnly = if (given(4)) readOnly else false,
                textStyle = if (given(5) && textStyle != null) textStyle else LocalTextStyle.current,
                label = slot(6, label),
                placeholder = slot(7, placeholder),
                leadingIcon = slot(8, leadingIcon),
                trailingIcon = slot(9, trailingIcon),
                prefix = slot(10, prefix),
                suffix = slot(11, suffix),
                supportingText = slot(12, supportingText),
                isError = if (given(13)) isError else false,
                visualTransformation = if (given(14) && visualTransformation != null) visualTransformation else VisualTransformation.None,
                keyboardOptions = if (given(15) && keyboardOptions != null) keyboardOptions else KeyboardOptions.Default,
                keyboardActions = if (given(16) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
                singleLine = if (given(17)) singleLine else false,
                maxLines = if (given(18) && maxLines >= lines) maxLines else Int.MAX_VALUE,
                minLines = lines,
                interactionSource = if (given(20)) interactionSource else null,
                shape = if (given(21) && shape != null) shape else OutlinedTextFieldDefaults.shape,
                colors = if (given(22) && colors != null) colors else OutlinedTextFieldDefaults.colors(),
            )
        }
    }
}
