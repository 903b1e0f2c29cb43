package q

import androidx.compose.foundation.interaction.PressInteraction

/** R8's PressInteraction.Press over a real one. */
class m_2(@JvmField val press: PressInteraction.Press)
