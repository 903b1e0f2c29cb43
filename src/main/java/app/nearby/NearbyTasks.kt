/*
 * Suspending entry points for Nearby session work. The two stop helpers run their coroutine body
 * inside coroutineScope, so they return only after that body and any children it launches have
 * finished. startNearbyTask runs StartNearbyTask directly.
 */
package app.nearby

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Body of StopSessionCoroutine: an advertising failure stops the whole Nearby session. */
suspend fun stopSessionCoroutine(manager: NearbyManager) =
    coroutineScope(StopSessionCoroutine(manager, null) as suspend CoroutineScope.() -> Unit)

/** Body of StopAdvertisingCoroutine: a discovery failure stops advertising as well. */
suspend fun stopAdvertisingCoroutine(manager: NearbyManager) =
    coroutineScope(StopAdvertisingCoroutine(manager, null) as suspend CoroutineScope.() -> Unit)

suspend fun startNearbyTask(manager: NearbyManager) = StartNearbyTask(manager).run()
