/*
 * Holds the state of NearbyManager.sendAck between suspensions. The session, peer id, AckPayload
 * and started flag survive each pause, and invokeSuspend re-enters sendAck with this object so it
 * continues at the step stored in label.
 */
package app.nearby;

import com.garrotia.cercamessenger.protocol.cerca.AckPayload;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AckContinuation extends ContinuationImpl {
   public NearbyManager session;
   public String peerId;
   public AckPayload ack;
   public boolean started;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public AckContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.sendAck(null, null, this);
   }
}
