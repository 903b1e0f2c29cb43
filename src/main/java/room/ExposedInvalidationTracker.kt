/*
 * Builds a Room InvalidationTracker and keeps its own copies of four fields. Only the first entry
 * of each shadow-table set reaches Room. Each set must therefore be non-empty, or first() throws.
 * For example, "a" mapped to {"b", "c"} reaches Room as "a" to "b". The four fields start as a new
 * tracker, a null intent, a null client and a fresh lock object.
 */
package room

import android.content.Intent
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

/**
 * An [InvalidationTracker] carrying its own copies of the fields Room keeps private, which the open
 * delegate reads: the trigger-based implementation, the multi-instance service intent and client,
 * and the tracker lock.
 */
class ExposedInvalidationTracker(
    database: RoomDatabase,
    shadowTablesMap: Map<String, Set<String>>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) : InvalidationTracker(database, shadowTablesMap.mapValues { it.value.first() }, viewTables, *tableNames) {
    @JvmField val implementation: TriggerBasedInvalidationTracker = TriggerBasedInvalidationTracker()
    @JvmField val multiInstanceInvalidationIntent: Intent? = null
    @JvmField val multiInstanceInvalidationClient: MultiInstanceInvalidationClient? = null
    @JvmField val trackerLock: Any = Any()
}
