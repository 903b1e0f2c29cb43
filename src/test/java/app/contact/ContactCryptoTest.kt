package app.contact

import com.garrotia.cercamessenger.protocol.crypto.ContactCrypto
import com.garrotia.cercamessenger.protocol.crypto.KeyManager
import java.security.KeyPairGenerator
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class ContactCryptoTest {
    private val keys = KeyManager()

    @Test
    fun bodyForThisNodeOpensOnlyWithItsKeyAndOnlyUntouched() {
        val body = ContactCrypto.encrypt(keys.getPublicKeyPem(), "Ayuda en la calle 5 — ñ")
        assertFalse(body.contains("Ayuda"))
        val fields = Json.parseToJsonElement(body).jsonObject
        listOf("encryptedKey", "iv", "ciphertext").forEach { Base64.getDecoder().decode(fields.getValue(it).jsonPrimitive.content) }
        // Every KeyManager of this process is the same node: its key opens the body.
        assertEquals("Ayuda en la calle 5 — ñ", KeyManager().decrypt(body))

        // A body sealed for another node's key does not open here.
        val other = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val otherPem = "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder().encodeToString(other.public.encoded) + "\n-----END PUBLIC KEY-----"
        assertNull(ContactCrypto.decrypt(keys, ContactCrypto.encrypt(otherPem, "secreto")))

        // A changed ciphertext fails the GCM tag; text that is no body gives null too.
        val c = fields.getValue("ciphertext").jsonPrimitive.content
        val flipped = Base64.getEncoder().encodeToString(Base64.getDecoder().decode(c).also { it[0] = (it[0] + 1).toByte() })
        assertNull(keys.decrypt(body.replace(c, flipped)))
        assertNull(keys.decrypt("hola"))
    }
}
