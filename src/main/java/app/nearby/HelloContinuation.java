/*
 * Saves sendHello's endpoint, device id, device name and HelloPayload across suspensions. On
 * resume the value lands in result, and sendHello is called again on owner with this object and
 * null arguments, continuing at the step label records.
 */
package app.nearby;

import com.garrotia.cercamessenger.protocol.cerca.HelloPayload;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HelloContinuation extends ContinuationImpl {
   public NearbyManager session;
   public String endpoint;
   public String deviceId;
   public String deviceName;
   public HelloPayload payload;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public HelloContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.sendHello(null, null, null, null, this);
   }
}
