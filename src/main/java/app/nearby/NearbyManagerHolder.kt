/*
 * Holds the process-wide NearbyManager, tied to the application context. initialize builds or
 * reuses it under a lock. get reads the volatile field without locking and throws until initialize
 * has run.
 */
package app.nearby

import android.content.Context

/** The one NearbyManager of the process (the app's repository and mesh engine). */
object NearbyManagerHolder {
    @Volatile
    private var instance: NearbyManager? = null

    /**
     * Creates the manager for the application context; later calls with the same application keep it.
     * A manager made for another application is stopped, so only one is on the air.
     */
    @JvmStatic
    fun initialize(context: Context): NearbyManager = synchronized(this) {
        val app = context.applicationContext ?: context
        // The old manager is stopped before the field points to the new one.
        instance?.takeIf { it.context === app } ?: NearbyManager(app).also { instance?.stopNearby(); instance = it }
    }

    @JvmStatic
    fun get(): NearbyManager = instance ?: error("NearbyManagerHolder.initialize(context) has not run")
}
