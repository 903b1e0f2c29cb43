// Stand-in for play-services-nearby's PayloadCallback (R8 name s2.s_2).
package s2

import com.google.android.gms.nearby.connection.Payload
import com.google.android.gms.nearby.connection.PayloadTransferUpdate

abstract class s_2 {
    abstract fun onPayloadReceived(endpointId: String, payload: Payload)
    abstract fun onPayloadTransferUpdate(endpointId: String, update: PayloadTransferUpdate)
}
