/*
 * Connects nearby devices over Nearby Connections and moves stored messages between them with
 * store-and-forward rules. Received bytes enter receivePayload and queue in one inbox coroutine,
 * which hands each text in order to PayloadReceivedHandler. routeEnvelope dispatches by type to
 * updatePeer, onSummary, deliver or onAck. Outgoing envelopes leave through deliverEnvelope or
 * sendPayload, and both remove an endpoint from connectedEndpoints when its send fails.
 * Per-endpoint knowledge (endpointPeers, peerKnown, peerPredictions) lives in memory and is
 * cleared by stop and evictPeers; messages, acks, peers, predictions and tombstones live in the
 * Room store. start must run before connections are requested, because active gates
 * initiateConnection and the restarts; resume drives one periodic round, and syncCloud exchanges
 * the same messages with a Firestore collection.
 */
package app.nearby

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.util.Log
import app.data.dtn.AckEntity
import app.data.dtn.DaoLambda
import app.data.dtn.DbBlock
import app.data.dtn.DeletedMessageEntity
import app.data.dtn.DtnMessage
import app.data.dtn.PeerInfo
import app.data.dtn.Prediction
import app.model.BroadcastType
import app.model.NodeMode
import com.garrotia.cercamessenger.data.local.CercaDatabase
import com.garrotia.cercamessenger.protocol.cerca.AckPayload
import com.garrotia.cercamessenger.protocol.cerca.CercaEnvelope
import com.garrotia.cercamessenger.protocol.cerca.CercaMessagePayload
import com.garrotia.cercamessenger.protocol.cerca.CercaPayloadType
import com.garrotia.cercamessenger.protocol.cerca.ForwardDecision
import com.garrotia.cercamessenger.protocol.cerca.HelloPayload
import com.garrotia.cercamessenger.protocol.cerca.SummaryPayload
import com.garrotia.cercamessenger.protocol.crypto.ContactCrypto
import com.garrotia.cercamessenger.protocol.crypto.KeyManager
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.connection.AdvertisingOptions
import com.google.android.gms.nearby.connection.ConnectionsClient
import com.google.android.gms.nearby.connection.DiscoveryOptions
import com.google.android.gms.nearby.connection.Payload
import com.google.android.gms.nearby.connection.Strategy
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import settings.SettingsConstants
import settings.SettingsStore
import ui.permission.NearbyPermissions
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The mesh engine and the app's repository. It runs Nearby Connections (advertise + discover,
 * connect, exchange [CercaEnvelope]s) and the DTN rules over the Room store: HELLO fills the peer
 * row and is answered with SUMMARY; SUMMARY makes this node send what the peer lacks
 * (spray-and-wait copies, delivery predictions); MESSAGE is stored once and delivered (ACK) or
 * carried; ACK marks the sender's copy DELIVERED and drops carried copies. It also syncs with the
 * cloud store.
 */
class NearbyManager @JvmOverloads constructor(
    context: Context,
    @JvmField val store: CercaDatabase = CercaDatabase.getInstance(context),
    @JvmField val localId: String = nodeIdOf(context),
) {
    /**
     * The application context is kept because the manager and its scope outlive any single screen;
     * the fallback covers a context that returns no application context.
     */
    @JvmField val context: Context = context.applicationContext ?: context

    /** Unique per node: the advertised name is "localName|localId" and the larger name waits. */
    @JvmField val localName: String = "${Build.MODEL ?: "CERCA Android"}-${localId.takeLast(4)}"

    /**
     * Read once at construction. A missing node_mode key makes !! throw and an unknown name makes
     * valueOf throw; runCatching turns both into CITIZEN.
     */
    @JvmField var nodeMode: NodeMode = runCatching {
        NodeMode.valueOf(this.context.getSharedPreferences("cerca_settings", Context.MODE_PRIVATE).getString("node_mode", null)!!)
    }.getOrDefault(NodeMode.CITIZEN)

    /**
     * ContactCrypto.configureJson sets this instance up, and it encodes every envelope and the
     * cloud documents.
     */
    @JvmField val json: Json = Json { ContactCrypto.configureJson(this) }
    /**
     * SupervisorJob keeps one failing child (a send, a sync) from cancelling the inbox loop and
     * the other jobs; Dispatchers.IO suits the database and network waits.
     */
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField val connectionsClient: ConnectionsClient = Nearby.getConnectionsClient(this.context)
    @JvmField val connectionLifecycleCallback = ConnectionCallback(this)
    @JvmField val discoveryCallback = EndpointDiscoveryCallback(this)
    @JvmField val payloadCallback = SessionHolder(this)

    /**
     * True while Nearby runs advertising or discovery. Together with the pending flags, these stop
     * start from issuing a second request.
     */
    @JvmField @Volatile var advertising = false
    @JvmField @Volatile var discovering = false
    /**
     * Set by restartNearbySoon; while it is true, further restart requests return at once.
     */
    @JvmField @Volatile var restarting = false
    /**
     * compareAndSet on these lets only one of several concurrent start calls issue the request,
     * and stopNearby resets them to false.
     */
    @JvmField val advertisingPending = AtomicBoolean(false)
    @JvmField val discoveryPending = AtomicBoolean(false)

    /**
     * Endpoints with a connection request in flight. initiateConnection rejects a duplicate
     * request when add returns false.
     */
    @JvmField val pendingEndpoints: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Live connections. Every send checks membership first, and a failed send removes the
     * endpoint.
     */
    @JvmField val connectedEndpoints: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @JvmField val acceptedEndpoints: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Time of the last connection request per endpoint, read by flushPending to drop requests
     * older than 15 s.
     */
    @JvmField val endpointTimestamps: MutableMap<String, Long> = ConcurrentHashMap()

    /** False after stopNearby: the callbacks' restarts and connection requests then do nothing. */
    @Volatile private var active = false
    /**
     * Maps endpoint id to node id, learned from HELLO and SUMMARY; resolveRoute and listPeers use
     * it to tie peer rows to live endpoints.
     */
    private val endpointPeers = ConcurrentHashMap<String, String>()
    /**
     * Per endpoint, the message and ack ids the peer is taken to hold: those from its SUMMARY,
     * those it sent, those it acked and those sent to it.
     */
    private val peerKnown = ConcurrentHashMap<String, MutableSet<String>>()
    /**
     * The peer's own delivery predictions from its last SUMMARY; decide reads them as the utility
     * of direct messages.
     */
    private val peerPredictions = ConcurrentHashMap<String, Map<String, Double>>()
    /**
     * One HELLO job per endpoint, cancelled by cancelRetry, evictPeers and stopNearby.
     */
    private val retryJobs = ConcurrentHashMap<String, Job>()
    /**
     * Each mutex serialises one routine: drainMutex for drainPeers, peerMutex for prediction
     * aging, syncMutex for cloud sync.
     */
    private val drainMutex = Mutex()
    private val peerMutex = Mutex()
    private val syncMutex = Mutex()
    /**
     * Created on first use, which only happens when a message addressed to this node is decrypted.
     */
    private val keyManager by lazy { KeyManager() }
    /**
     * Unlimited capacity, so trySend from the Nearby callback never waits and never drops for lack
     * of room.
     */
    private val inbox = Channel<Pair<String, String>>(Channel.UNLIMITED)

    init {
        // Payloads are handled one at a time in arrival order.
        scope.launch {
            // The loop suspends on the channel, so this single coroutine handles every payload for
            // the life of the scope.
            for ((endpointId, text) in inbox) {
                try {
                    PayloadReceivedHandler(this@NearbyManager, text, endpointId).run()
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    Log.e(TAG, "handling payload from $endpointId failed: ${t.message}", t)
                }
            }
        }
    }

    // ---------------------------------------------------------------- Nearby lifecycle

    fun hasNearbyPermissions(): Boolean =
        NearbyPermissions.required.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    /** Service start: nobody is connected yet, and expired messages are swept. */
    suspend fun initialize() {
        store.getPeerDao().resetAllNearby()
        // Sweeping here means no expired message is offered in the first exchanges after start.
        sweepExpired()
    }

    suspend fun startNearby() {
        // Without the permissions nothing starts and active stays false, so initiateConnection and
        // the restarts stay off as well.
        if (!hasNearbyPermissions()) {
            Log.e(TAG, "startNearby skipped: missing Nearby permissions")
            return
        }
        start(SERVICE_ID)
    }

    /** Starts advertising and discovery on [serviceId], each unless running or starting. */
    suspend fun start(serviceId: String) {
        // Set first, so callbacks arriving during startup treat the manager as running.
        active = true
        // Skipped while advertising runs or a request is pending; compareAndSet claims the pending
        // flag atomically.
        if (!advertising && advertisingPending.compareAndSet(false, true)) {
            // The advertised name carries the node id after '|'. P2P_CLUSTER lets each device hold
            // several connections in both directions, and discovery uses the same strategy so the
            // two sides match.
            connectionsClient.startAdvertising(advertisedName(), serviceId, connectionLifecycleCallback, AdvertisingOptions.Builder().setStrategy(Strategy.P2P_CLUSTER).build())
                .addOnSuccessListener { StartResultCallback(this, 0).invoke(it) }
                .addOnFailureListener(AdvertisingFailureListener(this, 0))
        }
        if (!discovering && discoveryPending.compareAndSet(false, true)) {
            connectionsClient.startDiscovery(serviceId, discoveryCallback, DiscoveryOptions.Builder().setStrategy(Strategy.P2P_CLUSTER).build())
                .addOnSuccessListener { StartResultCallback(this, 1).invoke(it) }
                .addOnFailureListener(AdvertisingFailureListener(this, 1))
        }
    }

    fun stopNearby() {
        // Cleared first, so callbacks racing with the shutdown stop issuing restarts and requests.
        active = false
        connectionsClient.stopAdvertising()
        connectionsClient.stopDiscovery()
        connectionsClient.stopAllEndpoints()
        // The flags and endpoint sets are reset so that a later start begins from nothing.
        advertising = false
        discovering = false
        advertisingPending.set(false)
        discoveryPending.set(false)
        connectedEndpoints.clear()
        pendingEndpoints.clear()
        acceptedEndpoints.clear()
        endpointTimestamps.clear()
        // Retry jobs are cancelled so that no HELLO goes out on a stopped manager.
        retryJobs.values.forEach { it.cancel() }
        retryJobs.clear()
        // stop suspends on the database, so it runs in the scope, and the node maps and peer rows
        // may still be cleared after this method has returned.
        scope.launch { stop() }
    }

    /** Ends the session in the store: no peer is nearby and per-endpoint state is dropped. */
    suspend fun stop() {
        endpointPeers.clear()
        peerKnown.clear()
        peerPredictions.clear()
        store.getPeerDao().resetAllNearby()
    }

    /** Runs [SoftRestartTask] once at a time, while Nearby is on. */
    fun restartNearbySoon() {
        // Runs only while active and not already restarting, so restarts started here never
        // overlap.
        if (!active || restarting) return
        restarting = true
        scope.launch { SoftRestartTask(this@NearbyManager).run() }
    }

    fun restartDiscovery() {
        if (!active) return
        // Discovery is stopped before the new request. discoveryPending is set so that a
        // concurrent start does not issue a second request while this one is in flight.
        connectionsClient.stopDiscovery()
        discovering = false
        discoveryPending.set(true)
        connectionsClient.startDiscovery(SERVICE_ID, discoveryCallback, DiscoveryOptions.Builder().setStrategy(Strategy.P2P_CLUSTER).build())
            .addOnSuccessListener { StartResultCallback(this, 1).invoke(it) }
            .addOnFailureListener(AdvertisingFailureListener(this, 1))
    }

    fun restartAdvertising() {
        if (!active) return
        // Advertising is stopped before the new request. advertisingPending is set so that a
        // concurrent start does not issue a second request while this one is in flight.
        connectionsClient.stopAdvertising()
        advertising = false
        advertisingPending.set(true)
        connectionsClient.startAdvertising(advertisedName(), SERVICE_ID, connectionLifecycleCallback, AdvertisingOptions.Builder().setStrategy(Strategy.P2P_CLUSTER).build())
            .addOnSuccessListener { StartResultCallback(this, 0).invoke(it) }
            .addOnFailureListener(AdvertisingFailureListener(this, 0))
    }

    fun initiateConnection(endpointId: String, reason: String) {
        // A stopped manager asks for nothing (a late passive fallback would otherwise restart Nearby).
        if (!active || endpointId in connectedEndpoints || !pendingEndpoints.add(endpointId)) return
        // Stamped before the request so that flushPending can drop it after 15 s if it never
        // connects.
        endpointTimestamps[endpointId] = System.currentTimeMillis()
        Log.d(TAG, "requestConnection endpointId=$endpointId reason=$reason")
        // The request carries the same localName|localId name that advertising uses, so the other
        // side sees one form either way.
        connectionsClient.requestConnection(advertisedName(), endpointId, connectionLifecycleCallback)
            .addOnSuccessListener { app.data.dtn.DaoQuery(endpointId, 15).invoke(null) }
            .addOnFailureListener(ConnectionFailureListener(endpointId, this, 0))
    }

    fun cancelRetry(endpointId: String) {
        // remove then cancel, so an endpoint with no job is a no-op.
        retryJobs.remove(endpointId)?.cancel()
    }

    /** (Re)sends HELLO on a new connection once the channel is up. */
    fun retryConnection(endpointId: String) {
        // The new job is stored under the endpoint, and its HELLO carries nodeMode as it is when
        // the job runs.
        retryJobs[endpointId] = scope.launch {
            // awaitChannel returns false after 5 s, and then no HELLO is sent.
            if (awaitChannel(endpointId)) sendHello(endpointId, localId, localName, nodeMode.name)
        }
    }

    /** Clears stale pending endpoints, then drains the queue to the connected ones. */
    suspend fun refreshEndpoints() {
        // Stale requests and departed endpoints are cleared first, so the drain sees only what is
        // still alive.
        flushPending(this)
        publishStateCoroutine(this)
    }

    /** Waits until [channel] is a connected endpoint. */
    suspend fun awaitChannel(channel: String): Boolean {
        // Polls every 50 ms, so a new connection is noticed within about 50 ms; the wait gives up
        // after 5 s, about 100 polls.
        val timeoutMillis = 5_000L
        val until = System.currentTimeMillis() + timeoutMillis
        while (channel !in connectedEndpoints) {
            if (System.currentTimeMillis() > until) return false
            delay(50)
        }
        return true
    }

    /** From [SessionHolder]: the bytes are queued for [PayloadReceivedHandler]. */
    fun receivePayload(endpointId: String, payload: Payload) {
        // Only BYTES payloads have a byte array; file and stream payloads give null and are
        // dropped.
        val bytes = payload.asBytes() ?: return
        // Decoded as UTF-8, matching how deliverEnvelope and relay encode; with unlimited
        // capacity, trySend does not fail for lack of room.
        inbox.trySend(endpointId to String(bytes, Charsets.UTF_8))
    }

    // ---------------------------------------------------------------- envelopes in

    suspend fun handleEnvelope(endpointId: String, envelope: CercaEnvelope) =
        routeEnvelope(endpointId, envelope.senderNodeId, envelope)

    suspend fun routeEnvelope(endpointId: String, senderNodeId: String, envelope: CercaEnvelope) {
        // Each case reads its own field of the envelope, so a null field, or a type the map gives
        // no case, makes the envelope a no-op.
        when (PayloadTypeSwitchMap.CASE_BY_ORDINAL[envelope.type.ordinal]) {
            // A HELLO counts only on a live connection (one queued before stopNearby is dropped).
            1 -> envelope.hello?.takeIf { endpointId in connectedEndpoints }?.let { hello ->
                updatePeer(endpointId, hello)
                // The SUMMARY lists every stored id along with acks and predictions, so the peer
                // can send back only what this node lacks.
                sendSummary(endpointId, localId, localName, store.getMessageDao().allIds())
                // After the SUMMARY, SendMessageTask runs for the node id named in the HELLO.
                SendMessageTask(this, hello.deviceId).run()
            }
            // Unlike HELLO, SUMMARY, MESSAGE and ACK are not checked against connectedEndpoints;
            // any reply to a dropped endpoint returns false in the send methods.
            2 -> envelope.summary?.let { onSummary(endpointId, it) }
            3 -> envelope.message?.let { deliver(endpointId, it) }
            // The envelope's sender is passed on as the node the ack came from, separate from the
            // ack's deliveredTo.
            4 -> envelope.ack?.let { onAck(endpointId, senderNodeId, it) }
        }
    }

    /** HELLO: the peer row (stale endpoint cleared first, DbBlock 2) and the encounter prediction. */
    suspend fun updatePeer(endpointId: String, hello: HelloPayload): PeerInfo {
        val peers = store.getPeerDao()
        // The stale endpoint is cleared before the old row is read, so old reflects the row after
        // that clearing.
        peers.clearStaleEndpoint(hello.deviceId, endpointId)
        val old = peers.all().firstOrNull { it.nodeId == hello.deviceId }
        val now = System.currentTimeMillis()
        // lastInternetAt keeps the old time unless the peer reports a gateway now. credits grow by
        // one per HELLO, so a third HELLO gives 3.0. smoothedDensity is a moving average: an old
        // 2.0 with 3 connections gives 0.8*2.0 + 0.2*3 = 2.2.
        val peer = PeerInfo(
            hello.deviceId, endpointId, hello.deviceName, true, hello.batteryLevel, hello.bufferFreeRatio,
            hello.linkQuality, hello.hasInternetGateway, hello.nodeMode,
            if (hello.hasInternetGateway) now else old?.lastInternetAt,
            (old?.credits ?: 0.0) + 1.0,
            0.8 * (old?.smoothedDensity ?: 0.0) + 0.2 * connectedEndpoints.size,
            now,
        )
        peers.upsert(peer)
        // The mapping lets resolveRoute and listPeers find this node through the endpoint.
        endpointPeers[endpointId] = hello.deviceId
        val p = predictionOf(hello.deviceId)
        // Encounter update p + (1 - p) * 0.75, so 0 becomes 0.75 and 0.75 becomes 0.9375. Both
        // times are set to now, which also restarts aging for this node.
        store.getPredictionDao().upsert(Prediction(hello.deviceId, p + (1 - p) * P_INIT, now, now))
        return peer
    }

    private suspend fun onSummary(endpointId: String, summary: SummaryPayload) {
        // SUMMARY can come before HELLO, so the endpoint is mapped here as well.
        endpointPeers[endpointId] = summary.deviceId
        known(endpointId).addAll(summary.messageIds)
        // Ack ids join the known set, so a message already delivered elsewhere is not offered to
        // this peer either.
        known(endpointId).addAll(summary.ackIds)
        // Replaced wholesale on each SUMMARY; decide reads it as the forwarding utility.
        peerPredictions[endpointId] = summary.predictions
        // Transitivity: a peer that often meets D makes this node a better carrier for D too.
        val now = System.currentTimeMillis()
        val viaPeer = predictionOf(summary.deviceId)
        for ((target, value) in summary.predictions) {
            if (target == localId || target == summary.deviceId) continue
            val mine = predictionOf(target)
            // through = (this node to peer) * (peer to target) * 0.25, so 0.8 * 0.6 * 0.25 = 0.12.
            // It is written only when higher than this node's own value, with no encounter time;
            // targets that are this node or the peer itself were skipped above.
            val through = viaPeer * value * BETA
            if (through > mine) store.getPredictionDao().upsert(Prediction(target, through, null, now))
        }
        // With no peer row yet, a default stands in (full battery, buffer and link, no gateway,
        // CITIZEN), so decide still gets a bufferFreeRatio of 1.0.
        val peer = store.getPeerDao().all().firstOrNull { it.nodeId == summary.deviceId }
            ?: PeerInfo(summary.deviceId, endpointId, summary.deviceName, true, 1.0, 1.0, 1.0, false, NodeMode.CITIZEN.name, null, 0.0, 0.0, now)
        // Only queued messages the peer does not hold are offered; processBatch filters again by
        // expiry, path and known set.
        val lacking = store.getMessageDao().pendingQueue().filter { it.id !in known(endpointId) }
        processBatch(endpointId, lacking, peer)
    }

    /** MESSAGE: stored once; for this node DELIVERED and acknowledged, else carried. */
    suspend fun deliver(endpointId: String, payload: CercaMessagePayload): Boolean {
        // One receive time serves both the expiry check and the stored receive time.
        val timestamp = System.currentTimeMillis()
        // Marked known before storing, so this node never offers the message back to that
        // endpoint, even when storing is refused.
        known(endpointId).add(payload.id)
        // The hop count grows by one per mesh hop; cloud copies keep theirs.
        return storeIncoming(payload, timestamp, payload.hopCount + 1, false)
    }

    private suspend fun storeIncoming(payload: CercaMessagePayload, timestamp: Long, hops: Int, fromCloud: Boolean): Boolean {
        val messages = store.getMessageDao()
        // Only a direct message whose destination is this node is delivered here; broadcasts are
        // always stored as carried.
        val forMe = payload.destinationScope == DIRECT && payload.destinationId == localId
        // Tombstoned ids are refused before any other check, so deleted messages never come back
        // from peers or the cloud.
        if (store.getDeletedMessageDao().isDeleted(payload.id)) {
            Log.d(TAG, "Refused tombstoned message id=${payload.id}")
            return false
        }
        // A TTL equal to the receive time already counts as expired.
        if (payload.ttlExpiresAt <= timestamp) {
            Log.d(TAG, "Refused expired message id=${payload.id}")
            return false
        }
        // Either a stored row or an ack for the id marks it as known; == true treats a null result
        // as unknown.
        if (messages.findMessage(payload.id) != null || store.getAckDao().findByKey(payload.id) == true) {
            // Known already; the sender may have missed the ack.
            if (forMe && !fromCloud) acknowledge(payload)
            return false
        }
        // Decryption is tried only for messages to this node, and when it yields null the
        // payload's text is kept.
        val text = if (forMe && payload.isEncrypted && payload.encryptedBodyJson != null) {
            ContactCrypto.decrypt(keyManager, payload.encryptedBodyJson) ?: payload.text
        } else payload.text
        // pathCsv gains this node's id, so "node-a" becomes "node-a,<local id>"; processBatch uses
        // the path to avoid sending a message back along it. The status is DELIVERED for this
        // node's messages and WAITING_FOR_RELAY otherwise.
        messages.insert(
            DtnMessage(
                payload.id, payload.conversationId, payload.senderId, payload.destinationId, text,
                payload.encryptedBodyJson, payload.isEncrypted, payload.timestamp, timestamp, payload.ttlExpiresAt,
                false, payload.isEmergency, payload.crisisType, payload.crisisPriority, payload.verificationStatus,
                payload.approximateLocation, payload.peopleAffected, payload.requiresResponse, payload.destinationScope,
                if (forMe) DELIVERED else WAITING_FOR_RELAY, payload.copiesLeft, hops, "${payload.pathCsv},$localId",
                payload.bestRelayName, payload.utilityScore, fromCloud, null,
            )
        )
        // Cloud copies are never acked on the mesh.
        if (forMe && !fromCloud) acknowledge(payload)
        // True only for a newly stored row.
        return true
    }

    /** Acks a message delivered here: kept (for later peers) and sent to every connected endpoint. */
    suspend fun acknowledge(payload: CercaMessagePayload) {
        val now = System.currentTimeMillis()
        // Stored with this node as deliverer and no source node, so sendPendingAck can resend it
        // to peers met later.
        store.getAckDao().insertAck(AckEntity(payload.id, localId, now, null, now))
        val ack = AckPayload(payload.id, localId, now, localId)
        // Iterates a snapshot, because endpoints can connect or drop while sending; sendAck skips
        // any that has dropped.
        for (endpointId in connectedEndpoints.toList()) sendAck(endpointId, ack)
    }

    /** ACK: stored once (table trimmed), own copy DELIVERED, carried copies dropped. */
    private suspend fun onAck(endpointId: String, senderNodeId: String, ack: AckPayload) {
        // Recorded even for a duplicate ack, so the acked message is no longer offered to that
        // endpoint.
        known(endpointId).add(ack.messageId)
        val acks = store.getAckDao()
        // Duplicate acks stop here, before any write.
        if (acks.findByKey(ack.messageId) == true) return
        acks.insertAck(AckEntity(ack.messageId, ack.deliveredTo, ack.deliveredAt, senderNodeId, System.currentTimeMillis()))
        // Trimmed after every new ack, with ACK_LIMIT of 500 as the argument.
        acks.deleteOlderThan(ACK_LIMIT)
        val ids = listOf(ack.messageId)
        store.getMessageDao().markDelivered(ids, localId)
        store.getMessageDao().deleteByIds(ids, localId)
    }

    // ---------------------------------------------------------------- envelopes out

    suspend fun sendHello(endpoint: String, deviceId: String, deviceName: String, nodeMode: String): Boolean {
        // Battery and buffer are measured at send time. Link quality is always sent as 1.0, and
        // the gateway flag needs a validated internet network.
        val payload = HelloPayload(deviceId, deviceName, batteryLevel(), bufferFreeRatio(), 1.0, hasValidatedInternet(), nodeMode)
        return deliverEnvelope(this, endpoint, CercaEnvelope(CercaPayloadType.HELLO, localId, System.currentTimeMillis(), hello = payload))
    }

    suspend fun sendSummary(endpoint: String, deviceId: String, deviceName: String, messageIds: List<String>): Boolean {
        // Ack ids and this node's predictions travel with the message ids, so the peer can skip
        // acked messages and update its transitive predictions.
        val payload = SummaryPayload(deviceId, deviceName, messageIds, store.getAckDao().allIds(), predictions())
        return deliverEnvelope(this, endpoint, CercaEnvelope(CercaPayloadType.SUMMARY, localId, System.currentTimeMillis(), summary = payload))
    }

    suspend fun sendAck(endpointId: String, ack: AckPayload): Boolean {
        val connected = endpointId in connectedEndpoints
        // A disconnected endpoint gets no envelope, and the call returns false.
        return connected && deliverEnvelope(this, endpointId, CercaEnvelope(CercaPayloadType.ACK, localId, System.currentTimeMillis(), ack = ack))
    }

    /** Sends the kept acks to every connected endpoint. */
    suspend fun sendPendingAck() {
        // The same ack list, fetched with ACK_BATCH (100) as the argument, goes to every endpoint,
        // so 3 endpoints mean up to 300 envelopes. Each ack names this node as sender and keeps
        // its original deliveredTo.
        val acks = store.getAckDao().recent(ACK_BATCH)
        for (endpointId in connectedEndpoints.toList()) {
            for (ack in acks) sendAck(endpointId, AckPayload(ack.messageId, ack.deliveredTo, ack.deliveredAt, localId))
        }
    }

    /** Sends a MESSAGE envelope ([text], the encoded envelope of [payload]) to [endpointId]. */
    suspend fun sendPayload(endpointId: String, payload: CercaMessagePayload, text: String): Boolean {
        val connected = endpointId in connectedEndpoints
        // Checked before any send; the text was already encoded by relay.
        if (!connected) return false
        return try {
            // awaitTask suspends until the Nearby send task completes and rethrows its failure
            // into the catch below.
            connectionsClient.sendPayload(endpointId, Payload.fromBytes(text.toByteArray(Charsets.UTF_8))).awaitTask()
            DbBlock(3, endpointId, payload.id).invoke(null)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "sendPayload FAILED endpointId=$endpointId messageId=${payload.id}", e)
            // The endpoint no longer counts as connected, so later sends to it return false at
            // once.
            connectedEndpoints.remove(endpointId)
            processPendingMessageCoroutine(this, endpointId, payload.id)
            false
        }
    }

    // ---------------------------------------------------------------- forwarding

    /** Spray-and-wait with delivery predictions: what [message] does for [peer]. */
    private suspend fun decide(message: DtnMessage, peer: PeerInfo, endpointId: String): ForwardDecision {
        val copies = message.copiesLeft
        // The destination itself gets at least one copy, and this node keeps its count: 8 gives 8
        // and keeps 8, while 0 gives 1 and keeps 0.
        if (message.destinationScope == DIRECT && message.destinationId == peer.nodeId) {
            return ForwardDecision(true, maxOf(copies, 1), copies, 1f, "destination")
        }
        // Utility is the peer's own prediction for a direct destination, otherwise its free-buffer
        // ratio; an unknown prediction gives 0.
        val utility = if (message.destinationScope == DIRECT) {
            (peerPredictions[endpointId]?.get(message.destinationId) ?: 0.0).toFloat()
        } else peer.bufferFreeRatio.toFloat()
        // Spray phase: the peer gets half rounded down and this node keeps the rest, so 8 splits
        // 4/4, 5 splits 2/3 and 3 splits 1/2.
        if (copies > 1) return ForwardDecision(true, copies / 2, copies - copies / 2, utility, "spray")
        if (message.destinationScope != DIRECT && message.senderId == localId && message.hopCount == 0) {
            // An own broadcast reaches every neighbour, without copies to pass on.
            return ForwardDecision(true, 0, copies, utility, "neighbour")
        }
        // Wait phase: with one copy left, a direct message moves only to a peer whose prediction
        // for the destination beats this node's, for example 0.4 over 0.3, and both then hold one
        // copy.
        if (message.destinationScope == DIRECT && copies == 1 && utility > predictionOf(message.destinationId)) {
            return ForwardDecision(true, 1, 1, utility, "utility")
        }
        // Anything else stays here with its copies, for example a carried broadcast down to one
        // copy.
        return ForwardDecision(false, 0, copies, utility, "wait")
    }

    /**
     * The copy count sent is the one the decision gives the peer. hopCount and pathCsv go
     * unchanged, because the receiver adds its own hop, and this node's name is set as best relay.
     */
    private fun toPayload(m: DtnMessage, d: ForwardDecision, text: String = wireText(m)) = CercaMessagePayload(
        m.id, m.conversationId, m.senderId, m.destinationId, text, m.encryptedBodyJson, m.isEncrypted,
        m.timestamp, m.ttlExpiresAt, m.isEmergency, m.crisisType, m.crisisPriority, m.verificationStatus,
        m.approximateLocation, m.peopleAffected, m.requiresResponse, m.destinationScope, d.copiesForPeer,
        m.hopCount, m.pathCsv, localName, d.utilityScore,
    )

    /** An own encrypted message travels without its plaintext. */
    private fun wireText(m: DtnMessage) = if (m.isEncrypted && m.senderId == localId) "" else m.text

    /** Forwards [messages] to one peer: candidates by ForwardDecision, then relayed. */
    suspend fun processBatch(endpointId: String, messages: List<DtnMessage>, peer: PeerInfo): Int {
        // One start time for the whole batch, so all expiry checks agree.
        val startTime = System.currentTimeMillis()
        val items = ArrayList<CandidateForward>()
        for (m in messages) {
            // Skipped: expired messages, messages the peer already holds, and messages that
            // already passed through it, such as pathCsv "a,b,c" with peer "b".
            if (m.ttlExpiresAt <= startTime || m.id in known(endpointId) || peer.nodeId in m.pathCsv.split(',')) continue
            val decision = decide(m, peer, endpointId)
            // Every decision is made first, and the relays then follow in message order.
            if (decision.forward) items.add(CandidateForward(m, toPayload(m, decision), peer, endpointId, decision))
        }
        var sent = 0
        // Returns how many relays succeeded.
        for (c in items) if (relay(c)) sent++
        return sent
    }

    /** Sends one candidate and keeps the copies that the decision leaves here (RelayUpdateBlock). */
    suspend fun relay(entry: CandidateForward): Boolean {
        val payload = entry.payload
        val text = json.encodeToString(CercaEnvelope.serializer(), CercaEnvelope(CercaPayloadType.MESSAGE, localId, System.currentTimeMillis(), message = payload))
        // add returning false means the message was already sent, or is being sent, to this
        // endpoint, so concurrent callers send it only once.
        if (!known(entry.endpointId).add(payload.id)) return false
        if (!sendPayload(entry.endpointId, payload, text)) {
            // Removed again so that a later round can retry.
            known(entry.endpointId).remove(payload.id)
            return false
        }
        // A row deleted in the meantime still counts as sent.
        val current = store.getMessageDao().findMessage(payload.id) ?: return true
        // Only the kept copies, relay name and utility change; hop count, path and status are
        // written back as read.
        store.getMessageDao().updateRelayState(entry.decision.copiesKept, current.hopCount, current.pathCsv, current.status, entry.peer.displayName, entry.decision.utilityScore, current.id)
        // Runs after updateRelayState, because that wrote back the status read before the send.
        keepAckedDelivered(current.id)
        return true
    }

    /** Sends one message to one peer with [text] as its body. */
    suspend fun sendMessage(message: DtnMessage, text: String, target: PeerInfo): Boolean {
        // A peer row without an endpoint cannot be reached.
        val endpointId = target.endpointId ?: return false
        if (message.id in known(endpointId) || message.ttlExpiresAt <= System.currentTimeMillis()) return false
        val decision = decide(message, target, endpointId)
        if (!decision.forward) return false
        // The caller's text replaces the one wireText would give.
        val payload = toPayload(message, decision, text)
        return relay(CandidateForward(message, payload, target, endpointId, decision))
    }

    /** Outbox for one peer: the messages addressed to it go straight to its endpoint. */
    suspend fun connectPeer(peerId: String) {
        // Nothing happens unless the node has a live endpoint.
        val endpointId = resolveRoute(peerId) ?: return
        // listPeers confirms that the peer row belongs to that endpoint.
        val target = listPeers(setOf(endpointId))[endpointId] ?: return
        val messages = store.getMessageDao()
        // Each pending id is loaded one at a time, and ids whose rows are gone are skipped.
        val outbox = messages.pendingIds().mapNotNull { messages.findMessage(it) }
            .filter { it.destinationScope == DIRECT && it.destinationId == peerId }
        // sendMessage still runs decide, so these messages always take the destination case.
        for (m in outbox) sendMessage(m, wireText(m), target)
    }

    /** The connected endpoint of node [routeId], if any. */
    suspend fun resolveRoute(routeId: String): String? =
        endpointPeers.entries.firstOrNull { it.value == routeId && it.key in connectedEndpoints }?.key

    /** Peer rows by endpoint, for the endpoints given. */
    suspend fun listPeers(endpoints: Set<String>): Map<String, PeerInfo> {
        val peerList = store.getPeerDao().all()
        val peerMap = LinkedHashMap<String, PeerInfo>()
        for (p in peerList) {
            val endpointId = p.endpointId ?: continue
            // A row counts only if endpointPeers maps its endpoint to the same node, so a row
            // still holding an endpoint id now used by another node is left out.
            if (endpointId in endpoints && endpointPeers[endpointId] == p.nodeId) peerMap[endpointId] = p
        }
        return peerMap
    }

    /** Connected peers whose SUMMARY has arrived (so what they lack is known). */
    suspend fun selectPeers(): List<PeerInfo> {
        // An endpoint appears in peerKnown on its first known() call, which SUMMARY, MESSAGE and
        // ACK handling all make.
        return listPeers(connectedEndpoints.filter { peerKnown.containsKey(it) }.toSet()).values.toList()
    }

    /** The queue (DbQuery 13) to every selected peer. */
    suspend fun broadcast() {
        // The queue is read once and offered to every target; processBatch filters it for each
        // peer.
        val messages = store.getMessageDao().pendingQueue()
        val targets = selectPeers()
        // listPeers returns only rows that have an endpoint, so !! holds.
        for (target in targets) processBatch(target.endpointId!!, messages, target)
    }

    /** Outbox of every connected peer, one drain at a time. */
    suspend fun drainPeers() {
        drainMutex.withLock {
            // Node ids come from the live endpoints' mappings, and endpoints not yet mapped are
            // skipped.
            for (peerId in connectedEndpoints.mapNotNull { endpointPeers[it] }) connectPeer(peerId)
        }
    }

    /** Ages every delivery prediction (PRoPHET aging, per minute since the last aging). */
    suspend fun iteratePeers() {
        peerMutex.withLock {
            val now = System.currentTimeMillis()
            val dao = store.getPredictionDao()
            for (p in dao.all()) {
                // Counts whole minutes only, so 150 s counts as 2, and a row aged less than a
                // minute ago is left alone.
                val minutes = (now - p.lastAgedAt) / 60_000L
                // value * 0.98^minutes, so 0.75 after 10 minutes becomes about 0.61. lastAgedAt
                // becomes now, so any part of a minute is not carried over.
                if (minutes > 0) dao.upsert(Prediction(p.targetNodeId, p.value * Math.pow(GAMMA, minutes.toDouble()), p.lastEncounterAt, now))
            }
        }
    }

    /** Sends a fresh SUMMARY to every connected endpoint. */
    suspend fun iterate() {
        val iterator = connectedEndpoints.toList().iterator()
        // The id list is read once and shared by every endpoint's SUMMARY.
        val ids = store.getMessageDao().allIds()
        while (iterator.hasNext()) sendSummary(iterator.next(), localId, localName, ids)
    }

    /** Drops per-endpoint state of endpoints that are no longer connected. */
    suspend fun evictPeers(connected: Set<String>) {
        // A copied union of both maps' keys, so entries can be removed while looping and an
        // endpoint present in only one map is still seen.
        val iterator = (endpointPeers.keys + peerKnown.keys).toSet().iterator()
        while (iterator.hasNext()) {
            val endpointId = iterator.next()
            if (endpointId in connected) continue
            endpointPeers.remove(endpointId)
            peerKnown.remove(endpointId)
            peerPredictions.remove(endpointId)
            // The endpoint's pending HELLO job is cancelled as well.
            cancelRetry(endpointId)
        }
    }

    /** Sweeps expired messages, then sends the outboxes and the queue. */
    suspend fun drainQueue() {
        // The sweep runs first, so expired messages are never offered in this drain, and outboxes
        // go before the general queue.
        sweepExpired()
        drainPeers()
        broadcast()
    }

    /** Own messages whose sends ended without an ack wait for a relay (DaoQuery 6). */
    suspend fun resendPending() {
        val messages = store.getMessageDao()
        for (id in messages.pendingIds()) {
            val m = messages.findMessage(id) ?: continue
            // Only rows still SENDING with no ack change; rows in any other state are left as they
            // are.
            if (m.status == SENDING && store.getAckDao().findByKey(id) != true) {
                messages.markWaitingForRelay(id)
                // An ack stored between the read and this write still wins.
                keepAckedDelivered(id)
            }
        }
    }

    /** A status written from an older read must not undo an ack that arrived meanwhile. */
    private suspend fun keepAckedDelivered(id: String) {
        if (store.getAckDao().findByKey(id) == true) store.getMessageDao().markDelivered(listOf(id), localId)
    }

    /** Expiry: broadcasts past their TTL go (MessageDbBlock 0), the rest turn EXPIRED (1); the time is kept. */
    private suspend fun sweepExpired() {
        val now = System.currentTimeMillis()
        val messages = store.getMessageDao()
        messages.deleteExpiredBroadcasts(now)
        messages.markExpired(now)
        // A failure to record the time is logged, and the sweep itself stands.
        runCatching { SettingsStore.recordExpirySweep(context, now) }
            .onFailure { Log.w(TAG, "recording the expiry sweep failed: ${it.message}") }
    }

    // ---------------------------------------------------------------- repository API

    fun conversationIdFor(peerId: String): String = "dm:" + listOf(localId, peerId).sorted().joinToString(":")

    fun observeCrisisBroadcasts(): Flow<List<DtnMessage>> = store.getMessageDao().crisisReports()

    /**
     * Public broadcasts are selected by their conversation id.
     */
    fun observePublicBroadcasts(): Flow<List<DtnMessage>> = store.getMessageDao().publicBroadcasts(PUBLIC_CONVERSATION)

    suspend fun sendCrisisReport(
        category: String,
        priority: Int,
        location: String?,
        peopleAffected: Int?,
        details: String,
        requiresResponse: Boolean,
    ): DtnMessage {
        val now = System.currentTimeMillis()
        // A crisis report lives 72 h, is addressed to everyone, starts with 8 copies and is
        // UNVERIFIED; a blank location is stored as null.
        val message = post(
            DtnMessage(
                newId(), CRISIS_CONVERSATION, localId, PUBLIC, details, null, false, now, now, now + CRISIS_TTL_MILLIS,
                true, true, category, priority, "UNVERIFIED", location?.takeIf { it.isNotBlank() }, peopleAffected,
                requiresResponse, PUBLIC, SENDING, BASE_COPIES, 0, localId, null, null, false, null,
            )
        )
        // Cloud sync starts after storing and is not awaited, so the report is returned at once.
        scope.launch { CloudSyncTask(this@NearbyManager).run() }
        return message
    }

    suspend fun sendPublicBroadcast(text: String, extra: String?, limit: Int?, allowRelay: Boolean) {
        // Extra text, when not blank, is appended on a new line.
        discover(BroadcastType.PUBLIC_BROADCAST.name, joinExtra(text, extra), limit, allowRelay)
        scope.launch { cloudSyncAfterBroadcastCoroutine(this@NearbyManager) }
    }

    suspend fun sendMessage(type: BroadcastType, text: String, extra: String?, limit: Int?, allowRelay: Boolean) {
        discover(type.name, joinExtra(text, extra), limit, allowRelay)
        scope.launch { cloudSyncAfterSendCoroutine(this@NearbyManager) }
    }

    suspend fun sendDirectMessage(peerId: String, peerName: String?, text: String): DtnMessage? {
        // Blank text stores nothing and returns null.
        if (text.isBlank()) return null
        // The message is encrypted only when the contact has a non-blank key. If encryption yields
        // null it goes unencrypted, and the flag follows the result.
        val key = store.getContactDao().byNodeId(peerId)?.publicKeyPem?.takeIf { it.isNotBlank() }
        val encrypted = key?.let { ContactCrypto.encrypt(it, text) }
        val message = connect(peerId, peerName, text, encrypted, encrypted != null)
        scope.launch { cloudSyncAfterSendCoroutine(this@NearbyManager) }
        return message
    }

    /** A new direct message to [peerId], stored and put on the mesh. */
    suspend fun connect(peerId: String, peerName: String?, text: String, encryptedBodyJson: String?, isEncrypted: Boolean): DtnMessage {
        val now = System.currentTimeMillis()
        Log.d(TAG, "sendDirectMessage to=$peerId name=$peerName encrypted=$isEncrypted")
        // Direct messages live 24 h with 8 copies; DIRECT serves as both scope and crisis type,
        // with priority 0.
        return post(
            DtnMessage(
                newId(), conversationIdFor(peerId), localId, peerId, text, encryptedBodyJson, isEncrypted, now, now,
                now + TTL_MILLIS, true, false, DIRECT, 0, "UNVERIFIED", null, null, false, DIRECT, SENDING,
                BASE_COPIES, 0, localId, null, null, false, null,
            )
        )
    }

    /** A new broadcast of [crisisType] (crisis types are emergencies), stored and put on the mesh. */
    suspend fun discover(crisisType: String, text: String, limit: Int?, allowRelay: Boolean): DtnMessage {
        val now = System.currentTimeMillis()
        // Every type other than PUBLIC_BROADCAST counts as an emergency and goes to the crisis
        // conversation with a 72 h TTL.
        val emergency = crisisType != BroadcastType.PUBLIC_BROADCAST.name
        // Copies are 1 without relay; otherwise the limit if positive, else 8. So limit 3 gives 3,
        // and limit 0 or null gives 8.
        val copies = if (allowRelay) (limit?.takeIf { it > 0 } ?: BASE_COPIES) else 1
        return post(
            DtnMessage(
                newId(), if (emergency) CRISIS_CONVERSATION else PUBLIC_CONVERSATION, localId, PUBLIC, text, null, false,
                now, now, now + if (emergency) CRISIS_TTL_MILLIS else TTL_MILLIS, true, emergency, crisisType, 0,
                "UNVERIFIED", null, null, false, PUBLIC, SENDING, copies, 0, localId, null, null, false, null,
            )
        )
    }

    /** Stores an own message and sends it to the connected peers; unacked sends then wait for a relay. */
    private suspend fun post(message: DtnMessage): DtnMessage {
        // Stored before any send, so a failed or slow send leaves it queued for later rounds.
        store.getMessageDao().insert(message)
        scope.launch {
            // Sent only to the peers selectPeers returns. resendPending then moves unacked SENDING
            // rows to WAITING_FOR_RELAY.
            for (target in selectPeers()) sendMessage(message, wireText(message), target)
            resendPending()
        }
        // Returned without waiting for any send.
        return message
    }

    suspend fun removeItem(id: String) {
        store.getMessageDao().delete(id)
        // The tombstone makes storeIncoming refuse any later copy from a peer or the cloud.
        tombstone(listOf(id), "removed")
    }

    /** Deletes every public broadcast and tombstones them, so the mesh does not bring them back. */
    suspend fun flush() {
        // Ids are read before the delete, since afterwards they can no longer be listed.
        val ids = store.getMessageDao().publicBroadcastIds()
        store.getMessageDao().deleteAllPublicBroadcasts()
        tombstone(ids, "flushed")
    }

    suspend fun deleteConversation(conversationId: String) {
        // Ids are read before the delete, since afterwards they can no longer be listed.
        val ids = store.getMessageDao().idsForConversation(conversationId)
        store.getMessageDao().deleteConversation(conversationId)
        tombstone(ids, "conversation deleted")
    }

    private suspend fun tombstone(ids: List<String>, reason: String) {
        val now = System.currentTimeMillis()
        // One row per id, all with the same time and reason.
        for (id in ids) store.getDeletedMessageDao().insertDeletedMessage(DeletedMessageEntity(id, now, reason))
    }

    /** Opens the database and reads the peer table once, so the first screen finds it ready. */
    suspend fun warmUp() {
        // The count itself is discarded.
        store.getPeerDao().countNearby()
    }

    // ---------------------------------------------------------------- cloud sync

    /**
     * Unsynced messages (MessageDbBlock 2) go up and are marked synced (DaoQuery 12); messages of
     * other nodes that are public or addressed to this node come down, stored once. Off while
     * cloud sync is disabled. One sync at a time, so a row goes up once.
     */
    suspend fun syncCloud() = syncMutex.withLock {
        // Checked under the lock; a disabled sync returns without touching the store or the cloud.
        if (!SettingsConstants.cloudSyncEnabled.value) {
            Log.d(TAG, "syncCloud skipped: cloud sync disabled")
            return@withLock
        }
        val now = System.currentTimeMillis()
        val messages = store.getMessageDao()
        val collection = FirebaseFirestore.getInstance().collection(CLOUD_COLLECTION)
        for (m in messages.unsyncedForCloud(now)) {
            // The document id is the message id, so a second upload overwrites instead of
            // duplicating. A failed upload throws out of syncCloud and leaves that row and later
            // ones unsynced for the next run.
            collection.document(m.id).set(toCloud(m)).awaitTask()
            // A row is marked only after its own upload succeeds.
            messages.markSyncedToCloud(m.id)
        }
        // Two queries, public messages and those addressed to this node. A document matching both
        // is handled twice, and storeIncoming refuses the second copy.
        val docs = collection.whereEqualTo("destinationScope", PUBLIC).get().awaitTask().documents +
            collection.whereEqualTo("destinationId", localId).get().awaitTask().documents
        for (doc in docs) {
            // Documents with no data are skipped.
            val payload = fromCloud(doc.getData() ?: continue)
            // This node's own messages coming back from the cloud are skipped.
            if (payload.senderId == localId) continue
            // Stored with the cloud hop count and no mesh ack, after the same tombstone, expiry
            // and duplicate checks as mesh messages.
            storeIncoming(payload, now, payload.hopCount, true)
        }
    }

    /**
     * Encodes through the wire payload, with copiesLeft used for both copy counts and utility 0
     * when unknown, then turns each JSON primitive into a Firestore value.
     */
    private fun toCloud(m: DtnMessage): Map<String, Any?> =
        json.encodeToJsonElement(CercaMessagePayload.serializer(), toPayload(m, ForwardDecision(true, m.copiesLeft, m.copiesLeft, m.utilityScore ?: 0f, "cloud")))
            .jsonObject.mapValues { (_, v) ->
                val p = v as JsonPrimitive
                // Strings stay strings, and other primitives become Boolean, then Long, then
                // Double, so 3 gives 3L and 0.5 gives 0.5.
                when {
                    p is JsonNull -> null
                    p.isString -> p.content
                    else -> p.booleanOrNull ?: p.longOrNull ?: p.doubleOrNull
                }
            }

    /**
     * The reverse mapping: null, Boolean and Number keep their JSON kind, and any other value
     * becomes its toString text.
     */
    private fun fromCloud(data: Map<String, Any?>): CercaMessagePayload =
        json.decodeFromJsonElement(CercaMessagePayload.serializer(), JsonObject(data.mapValues { (_, v) ->
            when (v) {
                null -> JsonNull
                is Boolean -> JsonPrimitive(v)
                is Number -> JsonPrimitive(v)
                else -> JsonPrimitive(v.toString())
            }
        }))

    // ---------------------------------------------------------------- helpers

    private fun advertisedName() = "$localName|$localId"

    /**
     * Created empty on first use for an endpoint; selectPeers checks for that creation.
     */
    private fun known(endpointId: String): MutableSet<String> = peerKnown.getOrPut(endpointId) { ConcurrentHashMap.newKeySet() }

    /**
     * 0.0 for a node with no prediction row.
     */
    private suspend fun predictionOf(nodeId: String): Double = store.getPredictionDao().get(nodeId)?.value ?: 0.0

    private suspend fun predictions(): Map<String, Double> = store.getPredictionDao().all().associate { it.targetNodeId to it.value }

    private fun batteryLevel(): Double {
        val level = (context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager)
            ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
        // An unknown or zero capacity reads as full, so 57 gives 0.57, while -1 or 0 gives 1.0.
        return if (level in 1..100) level / 100.0 else 1.0
    }

    /**
     * 1 - stored / 1000, clamped to 0..1, so 250 stored ids give 0.75 and 1200 give 0.0.
     */
    private suspend fun bufferFreeRatio(): Double = (1.0 - store.getMessageDao().allIds().size / BUFFER_SIZE).coerceIn(0.0, 1.0)

    private fun hasValidatedInternet(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) } ?: return false
        // INTERNET and VALIDATED are both needed, so a network that has not passed the platform's
        // validation does not count.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private fun joinExtra(text: String, extra: String?) = if (extra.isNullOrBlank()) text else "$text\n$extra"

    private fun newId() = "msg-${UUID.randomUUID()}"

    companion object {
        const val TAG = "CERCA_Nearby"
        const val SERVICE_ID = "com.garrotia.cercamessenger.MESH"
        const val PUBLIC_CONVERSATION = "public-broadcast"
        const val CRISIS_CONVERSATION = "crisis-reports"
        const val DIRECT = "DIRECT_CONTACT"
        const val PUBLIC = "PUBLIC_BROADCAST"
        const val SENDING = "SENDING"
        const val WAITING_FOR_RELAY = "WAITING_FOR_RELAY"
        const val DELIVERED = "DELIVERED"
        /**
         * Starting spray copies for new messages.
         */
        const val BASE_COPIES = 8
        /**
         * 24 h in milliseconds, for direct messages and public broadcasts.
         */
        const val TTL_MILLIS = 24 * 60 * 60 * 1000L
        /**
         * 72 h in milliseconds, for crisis reports and other emergency types.
         */
        const val CRISIS_TTL_MILLIS = 72 * 60 * 60 * 1000L
        const val ACK_LIMIT = 500
        const val ACK_BATCH = 100
        const val CLOUD_COLLECTION = "messages"
        /**
         * Divisor for bufferFreeRatio.
         */
        private const val BUFFER_SIZE = 1000.0
        /**
         * Share of the gap to 1 added on each encounter.
         */
        private const val P_INIT = 0.75
        /**
         * Weight of transitive predictions.
         */
        private const val BETA = 0.25
        /**
         * Aging factor per whole minute.
         */
        private const val GAMMA = 0.98

        /** The node id kept in cerca_identity (created on first use, as ContactQrViewModel does). */
        @JvmStatic
        fun nodeIdOf(context: Context): String {
            // A missing or blank id creates a new one, saved with apply, which writes in the
            // background while the value is returned at once.
            val prefs = context.applicationContext.getSharedPreferences("cerca_identity", Context.MODE_PRIVATE)
            return prefs.getString("node_id", null)?.takeIf { it.isNotBlank() }
                ?: "node-${UUID.randomUUID()}".also { prefs.edit().putString("node_id", it).apply() }
        }

        /**
         * Drops pending endpoints that never connected (so they can be requested again) and state of
         * gone ones; attempts that hung with nothing connected get Nearby restarted softly.
         */
        @JvmStatic
        suspend fun flushPending(manager: NearbyManager) {
            val now = System.currentTimeMillis()
            var stale = false
            // Iterates a copy, so removing entries is allowed.
            for (endpointId in manager.pendingEndpoints.toList()) {
                // An endpoint with no timestamp counts as requested at time 0, so it is stale at
                // once if not connected.
                val since = manager.endpointTimestamps[endpointId] ?: 0L
                // A request made 16 s ago and still not connected is dropped, so
                // initiateConnection can request that endpoint again.
                if (endpointId !in manager.connectedEndpoints && now - since > PENDING_TIMEOUT_MILLIS) {
                    manager.pendingEndpoints.remove(endpointId)
                    manager.endpointTimestamps.remove(endpointId)
                    stale = true
                }
            }
            // Endpoints not connected lose their per-endpoint state too.
            manager.evictPeers(manager.connectedEndpoints.toSet())
            // Restarts only when something timed out and no connection exists, so live links are
            // never torn down here.
            if (stale && manager.connectedEndpoints.isEmpty()) manager.restartNearbySoon()
        }

        /** Encodes [envelope] and sends it to endpoint [target]. */
        @JvmStatic
        suspend fun deliverEnvelope(manager: NearbyManager, target: String, envelope: CercaEnvelope): Boolean {
            // A target that is not connected is refused before any encoding.
            if (target !in manager.connectedEndpoints) return false
            return try {
                // UTF-8 bytes, the same encoding that receivePayload decodes.
                val bytes = manager.json.encodeToString(CercaEnvelope.serializer(), envelope).toByteArray(Charsets.UTF_8)
                manager.connectionsClient.sendPayload(target, Payload.fromBytes(bytes)).awaitTask()
                DaoLambda(9, target, envelope).invoke(null)
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "sendPayload FAILED endpointId=$target type=${envelope.type}", e)
                // A failed send removes the endpoint from the connected set.
                manager.connectedEndpoints.remove(target)
                sendMessageCoroutine(manager, target)
                false
            }
        }

        /** One mesh round: Nearby (re)started, predictions aged, summaries refreshed, queue drained. */
        @JvmStatic
        suspend fun resume(manager: NearbyManager) {
            // Order matters: Nearby runs first, and aging comes before the SUMMARY that carries
            // the predictions, with the drain last.
            ResumeNearbyTask(manager).run()
            manager.iteratePeers()
            manager.iterate()
            manager.drainQueue()
        }

        /**
         * How long a request may stay pending before flushPending drops it.
         */
        private const val PENDING_TIMEOUT_MILLIS = 15_000L
    }
}

/** Waits for a play-services Task without blocking a thread. */
internal suspend fun <T> Task<T>.awaitTask(): T = suspendCancellableCoroutine { cont ->
    addOnCompleteListener({ it.run() }) { task ->
        val e = task.exception
        // The listener runs on the completing thread through the { it.run() } executor. A failure
        // resumes with the exception, a cancelled task cancels the coroutine, and otherwise the
        // result is returned.
        if (e != null) cont.resumeWithException(e)
        else if (task.isCanceled) cont.cancel()
        else cont.resume(task.result)
    }
}
