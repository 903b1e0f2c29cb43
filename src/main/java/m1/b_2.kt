package m1

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** R8 name of DataStore's [MutablePreferences], as the edit blocks receive it; d, put and set are its `set`. */
class b_2(val preferences: MutablePreferences) {
    fun d(key: d_2, value: Long?) {
        if (value == null) preferences.remove(key.key) else preferences[key.key] = value
    }

    fun <T> put(key: Preferences.Key<T>, value: T) = preferences.set(key, value)

    operator fun <T> set(key: Preferences.Key<T>, value: T) = preferences.set(key, value)
}
