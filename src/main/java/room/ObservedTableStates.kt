/*
 * Holds a fresh ReentrantLock and a needsSync flag that starts false, both as Java fields.
 */
package room

import java.util.concurrent.locks.ReentrantLock

/** Room's observed table states as the open delegate sees them: the lock and the needs-sync flag. */
class ObservedTableStates {
    @JvmField val lock: ReentrantLock = ReentrantLock()
    @JvmField var needsSync: Boolean = false
}
