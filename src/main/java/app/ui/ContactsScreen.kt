/*
 * Builds the contacts tab from one ContactQrViewModel. It draws this node's QR from state.qrJson
 * and takes pasted scan JSON through onScanned. While state.pending is set it shows a confirm
 * card, and below it lists either all saved contacts or the search results. The composable holds
 * only local UI state: the scan text, the query, which row is being renamed and its draft name.
 * Contact data arrives only through the uiState and searchResults flows, and every edit goes back
 * through view model calls (confirmPending, dismissPending, rename, delete). Tapping a row
 * navigates to the chat route built by openChat.
 */
package app.ui

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.contact.ContactQrViewModel
import app.contact.searchContacts
import app.contact.ViewModelFactory
import app.data.dtn.ContactEntity
import app.model.AppLanguage
import app.nearby.NearbyManagerHolder
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** Own contact QR, adding a scanned contact (its JSON pasted in), and the saved contacts. */
@Composable
fun ContactsScreen(padding: PaddingValues, navController: NavHostController) {
    val context = LocalContext.current
    // viewModel() returns the existing instance for this owner on later recompositions, so the
    // factory, called with 0 as its second argument, matters only when the instance is first
    // created.
    val viewModel: ContactQrViewModel = viewModel(factory = ViewModelFactory(context, 0))
    val state by viewModel.uiState.collectAsState()
    val found by viewModel.searchResults.collectAsState()
    val strings = AppLanguage.strings
    // scanned and query use rememberSaveable and so survive configuration changes. The rename
    // state below uses plain remember and is lost on recreation.
    var scanned by rememberSaveable { mutableStateOf("") }
    var query by rememberSaveable { mutableStateOf("") }
    var editing by remember { mutableStateOf<String?>(null) }
    var newName by remember { mutableStateOf("") }
    // Keyed on qrJson, so the QR bitmap is encoded again only when the payload text changes, not
    // on every recomposition.
    val qr = remember(state.qrJson) { qrImage(state.qrJson) }

    // A search runs again when the query or the contacts change, so a rename shows at once.
    LaunchedEffect(query, state.contacts) {
        // A blank query skips the search, and the list below then shows state.contacts directly.
        // Older results left in found are therefore never displayed.
        if (query.isNotBlank()) searchContacts(viewModel, query)
    }

    Column(
        Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(strings.bottomContacts, style = MaterialTheme.typography.headlineSmall)
        Text("Mi código QR", style = MaterialTheme.typography.titleMedium)
        Image(qr, contentDescription = "Código QR", modifier = Modifier.size(220.dp))
        SelectionContainer { Text(state.qrJson, style = MaterialTheme.typography.bodySmall) }

        Text("Escanear contacto", style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(scanned, { scanned = it }, Modifier.fillMaxWidth(), label = { Text("JSON del QR escaneado") })
        // The field is cleared as soon as the text is handed to onScanned, so the outcome shows
        // only through state.message or state.pending. isNotBlank keeps the button disabled for
        // empty or whitespace-only input.
        Button(onClick = { viewModel.onScanned(scanned); scanned = "" }, enabled = scanned.isNotBlank()) {
            Text("Leer QR")
        }
        state.message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }

        // The card shows as long as state.pending is non-null. The name field inside is keyed on
        // pending, so a newly scanned contact resets it to that contact's suggestedName instead of
        // keeping text typed for the previous one.
        state.pending?.let { pending ->
            var name by remember(pending) { mutableStateOf(pending.suggestedName) }
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("Nuevo contacto", style = MaterialTheme.typography.titleSmall)
                    Text(pending.nodeId, style = MaterialTheme.typography.bodySmall)
                    OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Nombre") })
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Save is disabled for a blank name, and confirmPending receives the
                        // possibly edited name rather than the suggestion.
                        Button(onClick = { viewModel.confirmPending(name) }, enabled = name.isNotBlank()) { Text("Guardar") }
                        OutlinedButton(onClick = viewModel::dismissPending) { Text(strings.cancel) }
                    }
                }
            }
        }

        OutlinedTextField(query, { query = it }, Modifier.fillMaxWidth(), label = { Text("Buscar contacto") }, singleLine = true)
        // A blank query shows every saved contact. Any other query shows found, the view model's
        // latest search results.
        val shown = if (query.isBlank()) state.contacts else found
        // The same text covers both an empty contact list and a search with no matches.
        if (shown.isEmpty()) Text("Sin contactos", style = MaterialTheme.typography.bodyMedium)
        // Only one row at a time can be in rename mode, matched by nodeId. Opening another row's
        // editor replaces editing and overwrites newName with that contact's current displayName.
        shown.forEach { contact ->
            if (editing == contact.nodeId) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(newName, { newName = it }, Modifier.weight(1f), label = { Text("Nuevo nombre") }, singleLine = true)
                    // Renames by nodeId and leaves edit mode at once. The new name appears when
                    // state.contacts changes, which also reruns an active search through the
                    // effect above.
                    Button(onClick = { viewModel.rename(contact.nodeId, newName); editing = null }, enabled = newName.isNotBlank()) {
                        Text("Guardar")
                    }
                }
            } else {
                ContactRow(
                    contact,
                    onOpen = { openChat(navController, contact) },
                    onRename = { editing = contact.nodeId; newName = contact.displayName },
                    onDelete = { viewModel.delete(contact.nodeId) },
                    deleteLabel = strings.delete
                )
            }
        }
    }
}

/**
 * One saved contact. The whole row opens the chat, while the edit and delete icons consume their
 * own clicks, so pressing them does not also call onOpen.
 */
@Composable
private fun ContactRow(contact: ContactEntity, onOpen: () -> Unit, onRename: () -> Unit, onDelete: () -> Unit, deleteLabel: String) {
    ListItem(
        headlineContent = { Text(contact.displayName) },
        supportingContent = { Text(contact.nodeId) },
        trailingContent = {
            Row {
                IconButton(onClick = onRename) { Icon(Icons.Filled.Edit, contentDescription = "Renombrar") }
                IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, contentDescription = deleteLabel) }
            }
        },
        modifier = Modifier.clickable(onClick = onOpen)
    )
}

/**
 * Gets the conversation id for the contact's node from NearbyManagerHolder, then navigates with
 * the same route format as NavHostController.openChat. Each segment is Uri.encode'd so a name such
 * as "Ana / Casa" stays one segment ("Ana%20%2F%20Casa").
 */
private fun openChat(navController: NavHostController, contact: ContactEntity) {
    val conversationId = NearbyManagerHolder.get().conversationIdFor(contact.nodeId)
    navController.navigate(
        "chat/${Uri.encode(conversationId)}/${Uri.encode(contact.nodeId)}/${Uri.encode(contact.displayName)}"
    )
}

/** The QR code of [text], one pixel per module cell of a 512-pixel square. */
private fun qrImage(text: String): ImageBitmap {
    // encode scales the code to at least the requested 512 by 512 (more if the content needs more
    // modules). That is why the sizes are read from the matrix rather than assumed.
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512)
    val width = matrix.width
    // Pixels are row-major: index i is column i % width of row i / width. For example, with width
    // 512, i = 1030 is column 6 of row 2.
    val pixels = IntArray(width * matrix.height) { i ->
        if (matrix.get(i % width, i / width)) android.graphics.Color.BLACK else android.graphics.Color.WHITE
    }
    // createBitmap copies the colour array into an immutable ARGB_8888 bitmap, which asImageBitmap
    // wraps for Compose's Image.
    return Bitmap.createBitmap(pixels, width, matrix.height, Bitmap.Config.ARGB_8888).asImageBitmap()
}
