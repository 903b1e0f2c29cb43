/*
 * A scanned contact waiting for the user to confirm a name.
 */
package app.contact

internal data class PendingScannedContact(
  val nodeId: String,
  val suggestedName: String,
  val publicKeyPem: String,
  val keyId: String,
  val algorithm: String
)
