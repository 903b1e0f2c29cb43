@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package n3

import runtime.compose
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset
import runtime.asComposable

/** R8-merged holder. */
object u_2 {
    /** The permission gate around the app content. */
    @JvmStatic
    fun d(content: Any, composer: Composer, changed: Int) {
        composer.compose { ui.permission.PermissionGate(asComposable(content)) }
    }

    /** Icons.Filled.Info */
    @JvmStatic
    fun H(): g0.e_2 = g0.e_2(Icons.Filled.Info)

    /** Constraints.offset(horizontal, vertical) */
    @JvmStatic
    fun T(horizontal: Int, vertical: Int, constraints: Long): Long = Constraints(constraints).offset(horizontal, vertical).value

    /** Constraints.constrainWidth */
    @JvmStatic
    fun x(width: Int, constraints: Long): Int = Constraints(constraints).constrainWidth(width)

    /** Constraints.constrainHeight */
    @JvmStatic
    fun w(height: Int, constraints: Long): Int = Constraints(constraints).constrainHeight(height)
}
