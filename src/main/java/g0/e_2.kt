package g0

import androidx.compose.ui.graphics.vector.ImageVector

/** R8's ImageVector (Java needs a real type): [a] is the real one. */
class e_2(@JvmField val a: ImageVector)
