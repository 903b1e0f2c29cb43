package B1

import android.content.Intent
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

/**
 * R8 name of [InvalidationTracker], with the fields the open delegate reads: c implementation,
 * h multi-instance service intent, i multi-instance client, j tracker lock.
 */
class j_2(
    database: RoomDatabase,
    shadowTablesMap: Map<String, Set<String>>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) : InvalidationTracker(database, shadowTablesMap.mapValues { it.value.first() }, viewTables, *tableNames) {
    @JvmField val c: d0_2 = d0_2()
    @JvmField val h: Intent? = null
    @JvmField val i: p_2? = null
    @JvmField val j: Any = Any()
}
