package app.prefs

/** The DataStore preferences being edited (MutablePreferences, as the edit blocks receive it). */
typealias PreferenceEditor = m1.b_2
