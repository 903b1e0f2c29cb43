/*
 * Holds the current language as one Compose snapshot state, starting at Language.ES. strings is
 * read from that state on every access, so it never holds stale text.
 */
package app.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The language the app shows. A snapshot state, so every screen that reads [strings] recomposes
 * when the language changes. MainActivity fills it from DataStore at start; the settings picker
 * writes it.
 */
object AppLanguage {
    val state: MutableState<Language> = mutableStateOf(Language.ES)

    val strings: UiStrings get() = state.value.strings
}
