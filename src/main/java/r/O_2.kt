package r

import androidx.compose.runtime.Composer

abstract class O_2 {

    companion object {
        @JvmField
        val a: P_2 = P_2(j_2.a, T.b_2.n)

        // Returns the shared default when both arguments are the defaults, otherwise a remembered instance.
        @JvmStatic
        fun a(arrangement: f_2, alignment: T.f_2, composer: Composer, changed: Int): P_2 {
            val v0: P_2
            if (arrangement == j_2.a && alignment == T.b_2.n) {
                composer.startReplaceGroup(-849081669)
                composer.endReplaceGroup()
                v0 = a
            } else {
                composer.startReplaceGroup(-849030798)
                // Each argument counts as changed if its slot holds 4, or if the slot is undecided
                // and the composer sees a new value.
                val v3: Boolean =
                    (((changed and 0xe xor 6) > 4 && composer.changed(arrangement)) || (changed and 6) == 4) or
                        (((changed and 0x70 xor 0x30) > 32 && composer.changed(alignment)) || (changed and 0x30) == 32)
                var v1: Any? = composer.rememberedValue()
                // Re-creates P_2 when either argument changed or no instance is stored yet.
                if (v3 || v1 === Composer.Empty) {
                    v1 = P_2(arrangement, alignment)
                    composer.updateRememberedValue(v1)
                }
                v0 = v1 as P_2
                composer.endReplaceGroup()
            }
            return v0
        }
    }
}
