/*
 * Holds this node's RSA-2048 key pair. It exposes the public half as PEM for the contact QR, and
 * the private half, internal to the module, for ContactCrypto.decrypt.
 */
package com.garrotia.cercamessenger.protocol.crypto

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.util.Base64

/**
 * This node's RSA key pair. It is made once per process and shared by every KeyManager, so the
 * public key in the contact QR and the private key that opens direct messages always match.
 */
class KeyManager {
    internal val privateKey: PrivateKey get() = keyPair.private

    /** The public key as X.509 SubjectPublicKeyInfo in PEM. */
    fun getPublicKeyPem(): String =
        "-----BEGIN PUBLIC KEY-----\n" +
            Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(keyPair.public.encoded) +
            "\n-----END PUBLIC KEY-----"

    /** Opens a body made by [ContactCrypto.encrypt] for this node; null when it can't be opened. */
    fun decrypt(encryptedBodyJson: String): String? = ContactCrypto.decrypt(this, encryptedBodyJson)

    private companion object {
        // by lazy synchronises by default, so concurrent first callers all receive the same
        // generated pair.
        val keyPair: KeyPair by lazy {
            KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        }
    }
}
