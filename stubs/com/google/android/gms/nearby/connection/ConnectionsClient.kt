// Stand-in for play-services-nearby's ConnectionsClient, which is not served here. Every client
// is one device on the in-process medium (com.google.android.gms.nearby.Nearby).
package com.google.android.gms.nearby.connection

import com.google.android.gms.tasks.Task

interface ConnectionsClient {
    fun startAdvertising(name: String, serviceId: String, callback: ConnectionLifecycleCallback, options: AdvertisingOptions): Task<Void>
    fun startDiscovery(serviceId: String, callback: EndpointDiscoveryCallback, options: DiscoveryOptions): Task<Void>
    fun requestConnection(name: String, endpointId: String, callback: ConnectionLifecycleCallback): Task<Void>
    fun acceptConnection(endpointId: String, callback: PayloadCallback): Task<Void>
    fun rejectConnection(endpointId: String): Task<Void>
    /**
     * Single-endpoint form only; the real ConnectionsClient also sends to a list of endpoint IDs.
     */
    fun sendPayload(endpointId: String, payload: Payload): Task<Void>
    fun disconnectFromEndpoint(endpointId: String)
    fun stopAdvertising()
    fun stopDiscovery()
    fun stopAllEndpoints()
}
