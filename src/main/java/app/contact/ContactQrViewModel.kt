/*
 * Gives the screen this device's contact QR and keeps the saved contact list in sync. The QR is
 * JSON built from a persisted node id, the device model and the public key from KeyManager. Init
 * also starts collecting the contact DAO's flow, so each table change is copied into uiState.
 * Scanned text becomes a pending contact, which confirmPending saves under a chosen name or
 * dismissPending drops. Rename and delete write only to the DAO and reach the UI through that same
 * collection.
 */
package app.contact

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.dtn.ContactEntity
import com.garrotia.cercamessenger.data.local.CercaDatabase
import com.garrotia.cercamessenger.protocol.crypto.ContactQrPayload
import com.garrotia.cercamessenger.protocol.crypto.KeyManager
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

internal class ContactQrViewModel(context: Context) : ViewModel() {
  val database: CercaDatabase = CercaDatabase.getInstance(context.applicationContext)
  /**
   * With encodeDefaults set, payload fields left at their default values are still written into
   * the QR JSON.
   */
  val json: Json = Json { encodeDefaults = true }
  val nodeId: String
  private val _uiState: MutableStateFlow<ContactQrUiState>
  val uiState: StateFlow<ContactQrUiState>

  init {
    val keyManager = KeyManager()
    val prefs = context.applicationContext.getSharedPreferences("cerca_identity", Context.MODE_PRIVATE)
    // Generate and persist a node id on first launch (or when the stored one is blank)
    nodeId = prefs.getString("node_id", null)?.takeIf { it.isNotBlank() } ?: ("node-${UUID.randomUUID()}").also {
      // apply() writes in the background, while the id is used from memory right away.
      prefs.edit().putString("node_id", it).apply()
    }

    val payload = ContactQrPayload(
      nodeId = nodeId,
      displayName = Build.MODEL ?: "CERCA Android",
      keyId = "rsa-main-2026-01",
      publicKeyPem = keyManager.getPublicKeyPem()
    )

    val qrJson = json.encodeToString(ContactQrPayload.serializer(), payload)

    // The contact list starts empty until the DAO flow emits for the first time.
    _uiState = MutableStateFlow(ContactQrUiState(emptyList(), qrJson, ContactQrStatus, null, null))
    uiState = _uiState.asStateFlow()
    // This collection lasts until viewModelScope is cancelled when the view model is cleared.
    viewModelScope.launch {
      database.getContactDao().observeContacts().collect { contacts ->
        _uiState.update { it.copy(contacts = contacts) }
      }
    }
  }

  /** Filled by searchContacts with the contacts that match the search box. */
  val searchResults = MutableStateFlow<List<ContactEntity>>(emptyList())

  /** Takes the text a scan gave; a contact QR becomes the pending contact, anything else a notice. */
  fun onScanned(text: String) {
    // Malformed JSON, missing fields or unknown keys make decoding throw, and that becomes null
    // here.
    val payload = runCatching { json.decodeFromString(ContactQrPayload.serializer(), text) }.getOrNull()
    _uiState.update {
      if (payload == null) it.copy(pending = null, message = "No es un QR de contacto; no se guardó nada")
      else it.copy(
        pending = PendingScannedContact(payload.nodeId, payload.displayName, payload.publicKeyPem, payload.keyId, "RSA"),
        message = null
      )
    }
  }

  fun confirmPending(name: String) {
    val pending = _uiState.value.pending ?: return
    // The pending contact is cleared before the write starts, so a repeated confirm returns early.
    _uiState.update { it.copy(pending = null) }
    viewModelScope.launch {
      database.getContactDao().upsert(
        ContactEntity(pending.nodeId, name, pending.publicKeyPem, pending.keyId, pending.algorithm, true, System.currentTimeMillis(), null)
      )
      _uiState.update { it.copy(message = "Contacto guardado: $name") }
    }
  }

  fun dismissPending() = _uiState.update { it.copy(pending = null, message = null) }

  fun rename(nodeId: String, name: String) {
    viewModelScope.launch { database.getContactDao().rename(name, nodeId) }
  }

  fun delete(nodeId: String) {
    viewModelScope.launch { database.getContactDao().deleteByNodeId(nodeId) }
  }
}
