package B1

import java.util.concurrent.locks.ReentrantLock

/** R8 name of ObservedTableStates: c lock, b needsSync. */
class t_2 {
    @JvmField val c: ReentrantLock = ReentrantLock()
    @JvmField var b: Boolean = false
}
