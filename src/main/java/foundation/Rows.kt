package foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

abstract class Rows {

    companion object {
        @JvmField
        val DefaultRowMeasurePolicy: RowPolicy = RowPolicy(Arrangement.Start, Alignment.Top)

        // Returns the shared default when both arguments are the defaults, otherwise a remembered instance.
        @JvmStatic
        fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): RowPolicy {
            val policy: RowPolicy
            if (arrangement == Arrangement.Start && alignment == Alignment.Top) {
                composer.startReplaceGroup(-849081669)
                composer.endReplaceGroup()
                policy = DefaultRowMeasurePolicy
            } else {
                composer.startReplaceGroup(-849030798)
                // Each argument counts as changed if its slot holds 4, or if the slot is undecided
                // and the composer sees a new value.
                val invalid: Boolean =
                    (((changed and 0xe xor 6) > 4 && composer.changed(arrangement)) || (changed and 6) == 4) or
                        (((changed and 0x70 xor 0x30) > 32 && composer.changed(alignment)) || (changed and 0x30) == 32)
                var remembered: Any? = composer.rememberedValue()
                // Re-creates the RowPolicy when either argument changed or no instance is stored yet.
                if (invalid || remembered === Composer.Empty) {
                    remembered = RowPolicy(arrangement, alignment)
                    composer.updateRememberedValue(remembered)
                }
                policy = remembered as RowPolicy
                composer.endReplaceGroup()
            }
            return policy
        }
    }
}
