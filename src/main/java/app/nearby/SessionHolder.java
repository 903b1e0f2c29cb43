/*
 * Receives Nearby Connections payload callbacks for one NearbyManager and hands each received
 * payload, with its endpoint id, to receivePayload.
 */
package app.nearby;

import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;

public final class SessionHolder extends PayloadCallback {
   public final NearbyManager session;

   public SessionHolder(NearbyManager session) {
      super();
      this.session = session;
   }

   @Override
   public void onPayloadReceived(String endpointId, Payload payload) {
      session.receivePayload(endpointId, payload);
   }

   /**
    * Transfer progress updates are ignored, so the manager learns of a payload only through
    * onPayloadReceived.
    */
   @Override
   public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update) {
   }
}
