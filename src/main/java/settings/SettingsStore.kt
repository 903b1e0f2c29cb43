/*
 * Persists the language choice and the last expiry-sweep time in one Preferences DataStore. A
 * single synchronized map caches the store per absolute file path. Both save functions wrap their
 * work in ValueCallbackLambda and route it through edit, which runs it as one atomic DataStore
 * edit. readLanguage takes a single snapshot of the data flow.
 */
package settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.data.dtn.DaoLambda
import app.data.dtn.MessageDbBlock
import app.session.ValueCallbackLambda
import app.settings.SettingsKeys
import kotlinx.coroutines.flow.first

/** DataStore preferences (file "cerca_prefs"): the chosen language and the last expiry sweep. */
class SettingsStore {
    /** Puts the language [value] under [KEY] in the preferences being edited. */
    fun write(prefs: MutablePreferences, value: String) {
        prefs[KEY] = value
    }

    companion object {
        /** The chosen language, as `Language.name`. */
        val KEY: Preferences.Key<String> = stringPreferencesKey("language")

        private val stores = mutableMapOf<String, DataStore<Preferences>>()

        /** One DataStore per process and file. */
        private fun dataStore(context: Context): DataStore<Preferences> = synchronized(stores) {
            // Resolving the file through applicationContext makes every Context yield the same
            // path, and so the same cached store.
            val file = context.applicationContext.preferencesDataStoreFile("cerca_prefs")
            // getOrPut under the lock creates at most one DataStore per file, since DataStore
            // allows only one active instance per file in a process.
            stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } }
        }

        /** Runs an edit block (a suspend lambda over the [MutablePreferences] being edited) as one DataStore edit. */
        private suspend fun edit(context: Context, block: Any) {
            // The block must be callable as a suspend lambda over MutablePreferences; every change
            // it makes lands in the same edit transaction.
            @Suppress("UNCHECKED_CAST")
            val action = block as suspend (MutablePreferences) -> Any?
            dataStore(context).edit { action(it) }
        }

        suspend fun saveLanguage(context: Context, value: String) =
            edit(context, ValueCallbackLambda(DaoLambda(10, SettingsStore(), value), null))

        /**
         * first() reads the current stored data once; the result is null when no language has been
         * saved yet.
         */
        suspend fun readLanguage(context: Context): String? = dataStore(context).data.first()[KEY]

        /** Records [now] as the time of the last expiry sweep (SettingsKeys.lastExpirySweepKey). */
        suspend fun recordExpirySweep(context: Context, now: Long) =
            edit(context, ValueCallbackLambda(MessageDbBlock(4, now), null))
    }
}
