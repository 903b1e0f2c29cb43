// Stand-in for play-services-nearby's PayloadCallback, which is not served here.
package com.google.android.gms.nearby.connection

abstract class PayloadCallback {
    abstract fun onPayloadReceived(endpointId: String, payload: Payload)
    abstract fun onPayloadTransferUpdate(endpointId: String, update: PayloadTransferUpdate)
}
