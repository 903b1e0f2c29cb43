/*
 * Declares the single start(Intent) entry point that subclasses must implement.
 */
package room

import android.content.Intent

/** Room's multi-instance invalidation client, started with the invalidation service's intent. */
abstract class MultiInstanceInvalidationClient {
    abstract fun start(serviceIntent: Intent)
}
