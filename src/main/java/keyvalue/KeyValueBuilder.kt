package keyvalue

/** The DataStore preferences being edited (MutablePreferences, as the edit blocks receive it). */
typealias KeyValueBuilder = m1.b_2
