package V3

import H.compose

/** R8-merged holder: a = the app theme. */
object b_2 {
    @JvmStatic
    fun a(content: Any, composer: H.p_2, changed: Int) {
        composer.compose { app.ui.theme.CercaTheme(P.asComposable(content)) }
    }
}
