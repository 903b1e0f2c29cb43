/*
 * Typed access to the peers table in the same way: writes and one-shot reads through
 * performSuspending with a block chosen by kind, and observeAll as a flow that re-runs after every
 * write to peers.
 */
package app.data.dtn

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.persistence.DbQuery
import kotlinx.coroutines.flow.Flow

/** The peer DAO (`peers`). */
@Suppress("UNCHECKED_CAST")
class PeerDao(val db: RoomDatabase) {
    val insertAdapter = EntityInsertAdapter(4)

    suspend fun upsert(peer: PeerInfo) {
        // One write transaction, and the block is given this DAO along with the peer.
        performSuspending(db, false, true, DaoLambda(6, this, peer))
    }

    /** The peer on [endpointId] is no longer nearby and loses its endpoint. */
    suspend fun markDisconnected(endpointId: String) {
        // Matched by endpoint, so a peer whose endpoint was already cleared is not touched.
        performSuspending(db, false, true, DaoQuery(endpointId, 13))
    }

    /** Clears the endpoint of [nodeId] when it is another than [keepEndpointId]. */
    suspend fun clearStaleEndpoint(nodeId: String, keepEndpointId: String) {
        // For example, a node on endpoint e1 with keepEndpointId e1 stays as it is, while one on
        // e1 with keep e2 loses e1.
        performSuspending(db, false, true, DbBlock(2, nodeId, keepEndpointId))
    }

    suspend fun resetAllNearby() {
        // Clears the nearby state of every peer in one write, for example before a fresh scan.
        performSuspending(db, false, true, DbQuery(15))
    }

    /**
     * The untyped result is cast to Int, and a null would make the cast throw.
     */
    suspend fun countNearby(): Int =
        performSuspending(db, true, false, DbQuery(16)) as Int

    /** All peers, nearby first, then most recently seen; emits again after every write to `peers`. */
    fun observeAll(): Flow<List<PeerInfo>> =
        createFlow(db, false, arrayOf("peers")) { DbQuery(17)(it) as List<PeerInfo> }

    suspend fun all(): List<PeerInfo> =
        performSuspending(db, true, false, DbQuery(18)) as List<PeerInfo>
}
