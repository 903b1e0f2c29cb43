/*
 * Shows one conversation: a header with back and delete, the message list, and a text field that
 * sends the draft. Route arguments pick the conversation and the peer. ChatListViewModel supplies
 * the message flow and does the sends, reads and deletes. The read marker is keyed on the
 * conversation and the message count. It therefore runs again whenever the list grows or shrinks,
 * but not when a message only changes status.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.ChatListViewModel
import app.chat.NearbyMessage
import app.contact.ViewModelFactory
import app.model.AppLanguage

@Composable
fun ChatScreen(navController: NavHostController, entry: NavBackStackEntry) {
    val args = entry.arguments
    // A missing conversationId or peerId becomes an empty string rather than null; peerName stays
    // nullable for the header fallback.
    val conversationId = args?.getString("conversationId").orEmpty()
    val peerId = args?.getString("peerId").orEmpty()
    val peerName = args?.getString("peerName")
    val context = LocalContext.current
    // ViewModelFactory kind 1 builds the chat view model, which is held by the current
    // ViewModelStoreOwner.
    val viewModel: ChatListViewModel = viewModel(factory = ViewModelFactory(context, 1))
    // Remembered per conversation and peer, so recomposition keeps the same flow and collection is
    // not restarted; new arguments give a new flow.
    val messagesFlow = remember(conversationId, peerId) { viewModel.messages(conversationId, peerId) }
    // Starts as an empty list until the flow emits, so the list first draws empty.
    val messages by messagesFlow.collectAsState(initial = emptyList())
    // rememberSaveable keeps the unsent draft across configuration changes such as rotation.
    var draft by rememberSaveable { mutableStateOf("") }
    val strings = AppLanguage.strings

    // Messages that reach this node are read while the chat is open.
    LaunchedEffect(conversationId, messages.size) { viewModel.markRead(conversationId) }

    // The route gets no scaffold padding, so the input stays clear of the bottom bar (80 dp high).
    Column(Modifier.fillMaxSize().navigationBarsPadding().padding(bottom = 80.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Column(Modifier.weight(1f)) {
                // Falls back to peerId when no name came with the route; if both are missing, the
                // title is blank.
                Text(peerName ?: peerId, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(strings.chatDescription, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // Back navigation is passed as a callback, so the screen leaves only when
            // deleteConversation invokes it.
            IconButton(onClick = { viewModel.deleteConversation(conversationId) { navController.popBackStack() } }) {
                Icon(Icons.Filled.Delete, contentDescription = strings.delete)
            }
        }
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Keyed by message id, so rows keep their identity as the list updates; LazyColumn
            // requires these keys to be unique.
            items(messages, key = { it.id }) { MessageBubble(it) }
        }
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(value = draft, onValueChange = { draft = it }, modifier = Modifier.weight(1f))
            // The draft is handed to send before it is cleared, and the field is emptied whatever
            // the send later does.
            IconButton(onClick = {
                viewModel.send(peerId, peerName, draft)
                draft = ""
            }) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Enviar")
            }
        }
    }
}

@Composable
private fun MessageBubble(message: NearbyMessage) {
    // Own messages align to the end side and use the primary container colour; others align to the
    // start with default card colours.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = if (message.isMine) Arrangement.End else Arrangement.Start) {
        Card(
            colors = if (message.isMine) {
                CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
            } else {
                CardDefaults.cardColors()
            }
        ) {
            Column(Modifier.padding(10.dp)) {
                Text(message.text)
                // Own messages append a middle dot and the status enum name to the time text;
                // others show the time alone.
                Text(
                    timeText(message.timestamp) + if (message.isMine) " · ${message.status.name}" else "",
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
