package V3

import H.compose
import androidx.compose.runtime.Composer

/** R8-merged holder: a = the app theme. */
object b_2 {
    @JvmStatic
    fun a(content: Any, composer: Composer, changed: Int) {
        composer.compose { app.ui.theme.CercaTheme(P.asComposable(content)) }
    }
}
