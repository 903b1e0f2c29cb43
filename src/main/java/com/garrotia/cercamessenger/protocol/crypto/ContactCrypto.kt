/*
 * Encrypts for one recipient in a hybrid scheme. encrypt parses the recipient's PEM key, seals the
 * text with AES-GCM under a new key and IV, then wraps that key with RSA-OAEP. It returns every
 * part as a Base64 field of an EncryptedBody JSON. decrypt reverses these steps with KeyManager's
 * private key, using the same OAEP spec and Json settings.
 */
package com.garrotia.cercamessenger.protocol.crypto

import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * End-to-end encryption of a direct message body: a fresh AES-256-GCM key seals the text and is
 * itself wrapped with the contact's RSA public key (OAEP, SHA-256). The result travels as JSON in
 * DtnMessage.encryptedBodyJson.
 */
object ContactCrypto {
    private const val ALGORITHM = "RSA-OAEP-256+A256GCM"
    /**
     * Passing the spec fixes both the OAEP digest and MGF1 to SHA-256, instead of leaving MGF1 to
     * the provider's default, so both ends wrap and unwrap alike.
     */
    private val oaep = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
    private val json = Json { configureJson(this) }
    private val random = SecureRandom()

    @Serializable
    private data class EncryptedBody(val algorithm: String, val encryptedKey: String, val iv: String, val ciphertext: String)

    /**
     * ignoreUnknownKeys lets decrypt read bodies that carry extra fields, and encodeDefaults
     * writes every field.
     */
    fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
    }

    fun encrypt(publicKeyPem: String, plain: String): String {
        // Strips the PEM armour lines. The MIME decoder then skips the line breaks left between
        // the Base64 lines.
        val der = Base64.getMimeDecoder().decode(
            publicKeyPem.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "")
        )
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
        val aesKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        // A random 96-bit IV is made for each message, alongside a new AES key per message.
        val iv = ByteArray(12).also { random.nextBytes(it) }
        val sealed = Cipher.getInstance("AES/GCM/NoPadding").run {
            init(Cipher.ENCRYPT_MODE, aesKey, GCMParameterSpec(128, iv))
            // The result carries the 128-bit tag after the ciphertext, so sealed is 16 bytes
            // longer than the UTF-8 text: 5 bytes of text give 21.
            doFinal(plain.toByteArray(Charsets.UTF_8))
        }
        val wrapped = Cipher.getInstance("RSA/ECB/OAEPPadding").run {
            init(Cipher.ENCRYPT_MODE, publicKey, oaep)
            // Wraps the 32-byte raw AES key. With a 2048-bit key such as KeyManager's, OAEP with
            // SHA-256 accepts up to 190 bytes.
            doFinal(aesKey.encoded)
        }
        val b64 = Base64.getEncoder()
        return json.encodeToString(
            EncryptedBody.serializer(),
            EncryptedBody(ALGORITHM, b64.encodeToString(wrapped), b64.encodeToString(iv), b64.encodeToString(sealed))
        )
    }

    /** The plain text, or null when the body is not for this node's key or is not such JSON. */
    fun decrypt(keyManager: KeyManager, encryptedBodyJson: String): String? = runCatching {
        // Any failure in these steps becomes null through runCatching. That includes bad JSON or
        // Base64, an unwrap with the wrong private key, and a GCM tag mismatch on altered data.
        val body = json.decodeFromString(EncryptedBody.serializer(), encryptedBodyJson)
        val b64 = Base64.getDecoder()
        val aesKey = Cipher.getInstance("RSA/ECB/OAEPPadding").run {
            init(Cipher.DECRYPT_MODE, keyManager.privateKey, oaep)
            doFinal(b64.decode(body.encryptedKey))
        }
        Cipher.getInstance("AES/GCM/NoPadding").run {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, b64.decode(body.iv)))
            String(doFinal(b64.decode(body.ciphertext)), Charsets.UTF_8)
        }
    }.getOrNull()
}
