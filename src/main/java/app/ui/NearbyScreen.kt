/*
 * Lists devices from ChatListViewModel.devices, and tapping one opens the chat with that device
 * through the shared openChat route. Each row shows battery and link quality as percentages, an
 * Internet marker when the device has a gateway, and its node mode.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.chat.ChatListViewModel
import app.contact.ViewModelFactory
import app.model.AppLanguage
import kotlin.math.roundToInt

@Composable
fun NearbyScreen(padding: PaddingValues, navController: NavHostController) {
    val context = LocalContext.current
    // Built the same way as in ConversationsScreen, with 1 as the factory's second argument, so
    // this tab also gets a ChatListViewModel.
    val viewModel: ChatListViewModel = viewModel(factory = ViewModelFactory(context, 1))
    val devices by viewModel.devices.collectAsState(initial = emptyList())
    val strings = AppLanguage.strings
    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
        item {
            Text(strings.nearbyTitle, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        }
        // Keyed by device id, which must be unique in the list. batteryLevel and linkQuality are
        // fractions scaled by 100 and rounded, so 0.456 shows as 46%.
        items(devices, key = { it.id }) { device ->
            ListItem(
                modifier = Modifier.clickable {
                    // The conversation id is looked up from the view model's repository by device
                    // id before navigating, and the device's display name becomes the chat title.
                    navController.openChat(viewModel.repository.conversationIdFor(device.id), device.id, device.displayName)
                },
                headlineContent = { Text(device.displayName) },
                overlineContent = { Text(device.lastSeenText) },
                supportingContent = {
                    Text(
                        "Batería ${(device.batteryLevel * 100).roundToInt()}% · Enlace ${(device.linkQuality * 100).roundToInt()}%" +
                            (if (device.hasInternetGateway) " · Internet" else "") +
                            " · ${strings.nodeMode}: ${device.nodeMode.name}"
                    )
                }
            )
            HorizontalDivider()
        }
    }
}
