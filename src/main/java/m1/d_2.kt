package m1

import androidx.datastore.preferences.core.Preferences

/** R8 name of a DataStore `Preferences.Key<Long>`. */
class d_2(val key: Preferences.Key<Long>)
