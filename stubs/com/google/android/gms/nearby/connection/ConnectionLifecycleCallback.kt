// Stand-in for play-services-nearby's ConnectionLifecycleCallback, which is not served here.
// Driven by the in-process medium in com.google.android.gms.nearby.
package com.google.android.gms.nearby.connection

abstract class ConnectionLifecycleCallback {
    abstract fun onConnectionInitiated(endpointId: String, info: ConnectionInfo)
    abstract fun onConnectionResult(endpointId: String, result: ConnectionResolution)
    abstract fun onDisconnected(endpointId: String)
}
