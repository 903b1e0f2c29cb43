package app.contact

import app.data.dtn.ContactEntity

/** The contacts tab: saved contacts by name, this node's QR JSON, and what a scan left to show. */
internal data class ContactQrUiState(
    val contacts: List<ContactEntity>,
    val qrJson: String,
    val status: ContactQrStatus,
    /** A scanned contact waiting for the user to confirm it. */
    val pending: PendingScannedContact? = null,
    /** A short notice after a scan, a save or a failure. */
    val message: String? = null
)

/** The own QR is ready as soon as the view model exists. */
internal object ContactQrStatus
