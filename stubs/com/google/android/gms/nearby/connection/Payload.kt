// Stand-in for play-services-nearby's Payload (BYTES payloads only), which is not served here.
package com.google.android.gms.nearby.connection

import java.util.concurrent.atomic.AtomicLong

class Payload private constructor(private val id: Long, private val bytes: ByteArray?) {
    /**
     * Real Payload.Type also has FILE and STREAM; only BYTES here.
     */
    object Type {
        const val BYTES = 1
    }

    fun getId(): Long = id
    fun getType(): Int = Type.BYTES
    fun asBytes(): ByteArray? = bytes

    companion object {
        private val ids = AtomicLong(1)

        @JvmStatic
        fun fromBytes(bytes: ByteArray): Payload = Payload(ids.getAndIncrement(), bytes.copyOf())
    }
}
