package q

import androidx.compose.foundation.interaction.PressInteraction

/** PressInteraction.Cancel(press) */
class l_2(press: m_2) {
    @JvmField
    val cancel: PressInteraction.Cancel = PressInteraction.Cancel(press.press)
}
