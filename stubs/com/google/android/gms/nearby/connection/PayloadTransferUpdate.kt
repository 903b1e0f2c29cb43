// Stand-in for play-services-nearby's PayloadTransferUpdate, which is not served here.
package com.google.android.gms.nearby.connection

class PayloadTransferUpdate(
    private val payloadId: Long,
    private val status: Int,
    private val totalBytes: Long,
    private val bytesTransferred: Long,
) {
    object Status {
        const val SUCCESS = 1
        const val FAILURE = 2
        const val IN_PROGRESS = 3
        const val CANCELED = 4
    }

    fun getPayloadId(): Long = payloadId
    fun getStatus(): Int = status
    fun getTotalBytes(): Long = totalBytes
    fun getBytesTransferred(): Long = bytesTransferred
}
