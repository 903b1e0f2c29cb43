package app.nearby;

import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import s2.s_2;

/**
 * Holds the manager passed at construction, and the reference is never reassigned.
 */
public final class SessionHolder extends s_2 {
   public final NearbyManager session;

   public SessionHolder(NearbyManager session) {
      super();
      this.session = session;
   }

   @Override
   public void onPayloadReceived(String endpointId, Payload payload) {
      session.receivePayload(endpointId, payload);
   }

   @Override
   public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update) {
   }
}
