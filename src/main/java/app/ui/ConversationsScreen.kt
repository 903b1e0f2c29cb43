/*
 * Lists conversations from ChatListViewModel.conversations and opens the tapped one through the
 * openChat extension. Each row shows the peer name, or the peer id when there is no name, with a
 * dot when the peer is nearby. It also shows the last message, its clock time and status, and an
 * unread badge.
 */
package app.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.chat.ChatListViewModel
import app.contact.ViewModelFactory
import app.model.AppLanguage
import app.model.Conversation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Opens the chat with [peerId]; the route's segments are URI-encoded. */
fun NavHostController.openChat(conversationId: String, peerId: String, peerName: String) =
    navigate("chat/${Uri.encode(conversationId)}/${Uri.encode(peerId)}/${Uri.encode(peerName)}")

/**
 * Gives only a 24-hour clock time in the default locale and time zone, with no date, so a message
 * from yesterday at 09:30 reads "09:30". A new SimpleDateFormat is made per call because that
 * class is not thread-safe to share.
 */
fun timeText(millis: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))

@Composable
fun ConversationsScreen(padding: PaddingValues, navController: NavHostController) {
    val context = LocalContext.current
    val viewModel: ChatListViewModel = viewModel(factory = ViewModelFactory(context, 1))
    // The initial empty list makes the screen render just the header until the flow's first
    // emission.
    val conversations by viewModel.conversations.collectAsState(initial = emptyList())
    val strings = AppLanguage.strings
    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
        item {
            Text(strings.bottomChats, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        }
        // Rows are keyed by conversation id so each row keeps its identity when the list reorders.
        // LazyColumn rejects duplicate keys, so ids must be unique in the list.
        items(conversations, key = { it.id }) { conversation ->
            ConversationRow(conversation) {
                // The chat title falls back to peerId exactly as the row headline does, so the
                // title shown after navigation matches what was tapped.
                navController.openChat(conversation.id, conversation.peerId, conversation.peerName ?: conversation.peerId)
            }
            HorizontalDivider()
        }
    }
}

@Composable
private fun ConversationRow(conversation: Conversation, onClick: () -> Unit) {
    // The overline shows the raw enum constant name of lastStatus, not a localised label. The
    // badge appears only when unreadCount is above zero.
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        headlineContent = {
            Text(
                (if (conversation.peerIsNearby) "● " else "") + (conversation.peerName ?: conversation.peerId),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        supportingContent = {
            Text(conversation.lastMessage.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
        },
        overlineContent = { Text("${timeText(conversation.lastMessageTimestamp)} · ${conversation.lastStatus.name}") },
        trailingContent = {
            if (conversation.unreadCount > 0) Badge { Text(conversation.unreadCount.toString()) }
        }
    )
}
