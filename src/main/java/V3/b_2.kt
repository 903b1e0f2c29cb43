package V3

import runtime.compose
import androidx.compose.runtime.Composer
import runtime.asComposable

/** R8-merged holder: a = the app theme. */
object b_2 {
    @JvmStatic
    fun a(content: Any, composer: Composer, changed: Int) {
        composer.compose { app.ui.theme.CercaTheme(asComposable(content)) }
    }
}
