package l2

import H.compose

/** Kotlin side of f_2.a: runs app.ui.AppRoot() at the composer. */
fun appRoot(composer: H.p_2) = composer.compose { app.ui.AppRoot() }
