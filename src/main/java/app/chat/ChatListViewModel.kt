/*
 * Serves the chat screens' data as flows over the shared database and passes user actions to the
 * Nearby repository or the message DAO. Conversation rows are mapped here, while peer and message
 * lists go through PeerFlowMapper, which picks what to build from a kind number. Writes run in
 * viewModelScope, so unfinished ones are cancelled when the model is cleared.
 */
package app.chat

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.dtn.ConversationProjection
import app.model.Conversation
import app.model.DeviceNode
import app.model.MessageStatus
import app.nearby.NearbyManager
import app.nearby.NearbyManagerHolder
import app.nearby.PeerFlowMapper
import com.garrotia.cercamessenger.data.local.CercaDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** Conversations, one chat and the nearby devices, as the local node sees them. */
class ChatListViewModel(context: Context) : ViewModel() {
    /**
     * The shared instance gets the application context, not the context this model was built with.
     */
    val database: CercaDatabase = CercaDatabase.getInstance(context.applicationContext)
    val repository: NearbyManager = NearbyManagerHolder.get()

    /** One entry per direct conversation, latest first; follows every write. */
    val conversations: Flow<List<Conversation>> =
        database.getMessageDao().conversations(repository.localId).map { rows -> rows.map { it.toConversation() } }

    /** Peers seen lately, through the mapper's peer kind. */
    val devices: Flow<List<DeviceNode>> = database.getPeerDao().observeAll().mapped(2)

    /** The conversation's messages with [peerId], oldest first, through the mapper's message kind. */
    fun messages(conversationId: String, peerId: String): Flow<List<NearbyMessage>> =
        database.getMessageDao().directMessages(conversationId, peerId).mapped(0)

    /** Marks read the messages of the conversation that reached this node. */
    fun markRead(conversationId: String) {
        viewModelScope.launch {
            // The read time is taken when the job runs.
            database.getMessageDao().markRead(System.currentTimeMillis(), conversationId, repository.localId)
        }
    }

    /** Sends through the mesh, which also starts the cloud sync; a blank text is not sent. */
    fun send(peerId: String, peerName: String?, text: String) {
        viewModelScope.launch { repository.sendDirectMessage(peerId, peerName, text) }
    }

    fun deleteConversation(conversationId: String, onDone: () -> Unit) {
        viewModelScope.launch {
            // onDone runs only after the deletion returns. If the deletion throws, onDone is not
            // called.
            repository.deleteConversation(conversationId)
            onDone()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Flow<List<*>>.mapped(kind: Int): Flow<T> {
        val source = this
        // Each collection collects the source anew and passes every list to a PeerFlowMapper that
        // emits into the returned flow. The element type is whatever the mapper emits for kind.
        return flow<Any?> { source.collect(PeerFlowMapper(this, repository, kind)) } as Flow<T>
    }
}

/**
 * A missing last timestamp becomes 0, and the stored status is parsed with MessageStatus.from.
 */
private fun ConversationProjection.toConversation() = Conversation(
    id = conversationId,
    peerName = peerName,
    peerId = peerId,
    lastMessage = lastMessage,
    lastMessageTimestamp = lastMessageTimestamp ?: 0L,
    unreadCount = unreadCount,
    peerIsNearby = peerIsNearby,
    lastStatus = MessageStatus.from(lastStatus)
)
