package H

import androidx.compose.runtime.State

/** R8's State. */
interface W0 : State<Any?>
