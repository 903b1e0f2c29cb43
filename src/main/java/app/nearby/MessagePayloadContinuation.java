/*
 * Preserves sendPayload's sender, recipient, text, CercaMessagePayload and started flag across
 * suspensions. invokeSuspend puts the resumed value in result and calls sendPayload on owner with
 * null arguments and this object, so the call rebuilds its position from label and these fields.
 */
package app.nearby;

import com.garrotia.cercamessenger.protocol.cerca.CercaMessagePayload;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessagePayloadContinuation extends ContinuationImpl {
   public NearbyManager session;
   public Object sender;
   public Object recipient;
   public String text;
   public CercaMessagePayload payload;
   public boolean started;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public MessagePayloadContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.sendPayload(null, null, null, this);
   }
}
