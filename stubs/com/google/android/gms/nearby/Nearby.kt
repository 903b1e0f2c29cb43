// Stand-in for play-services-nearby (Nearby Connections), which is not served here and has no
// radio to use: an in-process medium that every ConnectionsClient of this JVM shares. Clients
// advertising a service id are found by clients discovering it; requestConnection/acceptConnection
// run the lifecycle callbacks on both sides; payload bytes reach the other side's PayloadCallback;
// disconnects reach both sides. Results are real play-services Tasks, decided at the call.
// Callbacks run in call order on one medium thread (`Nearby.medium.awaitIdle()` waits for them).
package com.google.android.gms.nearby

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.nearby.connection.AdvertisingOptions
import com.google.android.gms.nearby.connection.ConnectionInfo
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback
import com.google.android.gms.nearby.connection.ConnectionResolution
import com.google.android.gms.nearby.connection.ConnectionsClient
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo
import com.google.android.gms.nearby.connection.DiscoveryOptions
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback
import com.google.android.gms.nearby.connection.Payload
import com.google.android.gms.nearby.connection.PayloadCallback
import com.google.android.gms.nearby.connection.PayloadTransferUpdate
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * All clients of this process share one medium, and each getConnectionsClient call is a separate
 * endpoint that the others can find, whereas the real library reaches other devices over the
 * radio.
 */
object Nearby {
    @JvmField
    val medium = Medium()

    /** Each call gives a new device on the medium. */
    @JvmStatic
    fun getConnectionsClient(context: Context): ConnectionsClient = medium.newClient()

    class Medium {
        private val lock = Any()
        private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "nearby-medium").apply { isDaemon = true } }
        private val ids = AtomicInteger(1)
        private val advertisers = LinkedHashMap<Client, Advert>()
        private val discoverers = LinkedHashMap<Client, Discovery>()
        private val links = ArrayList<Link>()

        private class Advert(val name: String, val serviceId: String, val callback: ConnectionLifecycleCallback)
        private class Discovery(val serviceId: String, val callback: EndpointDiscoveryCallback)
        private class Side(val client: Client, val name: String, val lifecycle: ConnectionLifecycleCallback) {
            var payloads: PayloadCallback? = null
        }
        private class Link(val a: Side, val b: Side) {
            var connected = false
            fun side(c: Client) = if (a.client === c) a else b
            fun other(c: Client) = if (a.client === c) b else a
            fun involves(c: Client) = a.client === c || b.client === c
            fun joins(x: Client, y: Client) = (a.client === x && b.client === y) || (a.client === y && b.client === x)
        }

        fun newClient(): ConnectionsClient = Client(String.format("E%03d", ids.getAndIncrement()))

        /** Waits until every callback posted so far has run. */
        fun awaitIdle() {
            val latch = CountDownLatch(1)
            executor.execute { latch.countDown() }
            latch.await(5, TimeUnit.SECONDS)
        }

        private fun post(block: () -> Unit) = executor.execute(block)

        private fun fail(code: Int): Task<Void> = Tasks.forException(ApiException(Status(code)))

        private fun ok(): Task<Void> = Tasks.forResult(null)

        private fun byId(id: String): Client? =
            (advertisers.keys + discoverers.keys + links.flatMap { listOf(it.a.client, it.b.client) }).firstOrNull { it.id == id }

        private fun link(x: Client, y: Client) = links.firstOrNull { it.joins(x, y) }

        private fun drop(l: Link) {
            links.remove(l)
            post {
                l.a.lifecycle.onDisconnected(l.b.client.id)
                l.b.lifecycle.onDisconnected(l.a.client.id)
            }
        }

        inner class Client(val id: String) : ConnectionsClient {
            /**
             * The options are ignored: endpoints match on service id alone, while the real library
             * also requires the same Strategy on both sides. The returned Tasks are already
             * complete when the call returns, unlike the real ones.
             */
            override fun startAdvertising(name: String, serviceId: String, callback: ConnectionLifecycleCallback, options: AdvertisingOptions): Task<Void> = synchronized(lock) {
                if (this in advertisers) return fail(ConnectionsStatusCodes.STATUS_ALREADY_ADVERTISING)
                advertisers[this] = Advert(name, serviceId, callback)
                for ((c, d) in discoverers) if (c !== this && d.serviceId == serviceId) post { d.callback.onEndpointFound(id, DiscoveredEndpointInfo(serviceId, name)) }
                ok()
            }

            override fun startDiscovery(serviceId: String, callback: EndpointDiscoveryCallback, options: DiscoveryOptions): Task<Void> = synchronized(lock) {
                if (this in discoverers) return fail(ConnectionsStatusCodes.STATUS_ALREADY_DISCOVERING)
                discoverers[this] = Discovery(serviceId, callback)
                for ((c, a) in advertisers) if (c !== this && a.serviceId == serviceId) post { callback.onEndpointFound(c.id, DiscoveredEndpointInfo(serviceId, a.name)) }
                ok()
            }

            override fun requestConnection(name: String, endpointId: String, callback: ConnectionLifecycleCallback): Task<Void> = synchronized(lock) {
                val target = advertisers.keys.firstOrNull { it.id == endpointId }
                    ?: return fail(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN)
                val existing = link(this, target)
                if (existing != null) {
                    return fail(if (existing.connected) ConnectionsStatusCodes.STATUS_ALREADY_CONNECTED_TO_ENDPOINT else ConnectionsStatusCodes.STATUS_OUT_OF_ORDER_API_CALL)
                }
                val advert = advertisers.getValue(target)
                val l = Link(Side(this, name, callback), Side(target, advert.name, advert.callback))
                links.add(l)
                post {
                    // Both sides get the fixed token "0000", whereas the real library gives each
                    // connection its own authentication token.
                    callback.onConnectionInitiated(target.id, ConnectionInfo(advert.name, "0000", false))
                    advert.callback.onConnectionInitiated(id, ConnectionInfo(name, "0000", true))
                }
                ok()
            }

            override fun acceptConnection(endpointId: String, callback: PayloadCallback): Task<Void> = synchronized(lock) {
                val other = byId(endpointId) ?: return fail(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN)
                val l = link(this, other) ?: return fail(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN)
                if (l.connected) return fail(ConnectionsStatusCodes.STATUS_ALREADY_CONNECTED_TO_ENDPOINT)
                l.side(this).payloads = callback
                if (l.other(this).payloads != null) {
                    l.connected = true
                    val okStatus = ConnectionResolution(Status(ConnectionsStatusCodes.STATUS_OK))
                    post {
                        l.a.lifecycle.onConnectionResult(l.b.client.id, okStatus)
                        l.b.lifecycle.onConnectionResult(l.a.client.id, okStatus)
                    }
                }
                ok()
            }

            override fun rejectConnection(endpointId: String): Task<Void> = synchronized(lock) {
                val other = byId(endpointId) ?: return fail(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN)
                val l = link(this, other)?.takeIf { !it.connected } ?: return fail(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN)
                links.remove(l)
                val rejected = ConnectionResolution(Status(ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED))
                post {
                    l.a.lifecycle.onConnectionResult(l.b.client.id, rejected)
                    l.b.lifecycle.onConnectionResult(l.a.client.id, rejected)
                }
                ok()
            }

            override fun sendPayload(endpointId: String, payload: Payload): Task<Void> = synchronized(lock) {
                val l = links.firstOrNull { it.connected && it.involves(this) && it.other(this).client.id == endpointId }
                    ?: return fail(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN)
                val receiver = l.other(this).payloads!!
                // Only byte payloads carry data here: a file or stream payload arrives as an empty
                // byte payload, where the real library sends its contents. Only the receiver gets
                // a SUCCESS transfer update; the real library also reports transfer updates to the
                // sender.
                val bytes = payload.asBytes() ?: ByteArray(0)
                val copy = Payload.fromBytes(bytes)
                post {
                    receiver.onPayloadReceived(id, copy)
                    receiver.onPayloadTransferUpdate(id, PayloadTransferUpdate(copy.getId(), PayloadTransferUpdate.Status.SUCCESS, bytes.size.toLong(), bytes.size.toLong()))
                }
                ok()
            }

            override fun disconnectFromEndpoint(endpointId: String) = synchronized(lock) {
                links.filter { it.involves(this) && it.other(this).client.id == endpointId }.forEach { drop(it) }
            }

            override fun stopAdvertising() = synchronized(lock) {
                val advert = advertisers.remove(this) ?: return
                for ((c, d) in discoverers) if (c !== this && d.serviceId == advert.serviceId) post { d.callback.onEndpointLost(id) }
            }

            override fun stopDiscovery() = synchronized(lock) {
                discoverers.remove(this)
                Unit
            }

            override fun stopAllEndpoints() = synchronized(lock) {
                stopAdvertising()
                stopDiscovery()
                links.filter { it.involves(this) }.forEach { drop(it) }
            }

            override fun toString() = "Client($id)"
        }
    }
}
