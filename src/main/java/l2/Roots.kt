package l2

import runtime.compose
import androidx.compose.runtime.Composer

/** Kotlin side of f_2.a: runs app.ui.AppRoot() at the composer. */
fun appRoot(composer: Composer) = composer.compose { app.ui.AppRoot() }
