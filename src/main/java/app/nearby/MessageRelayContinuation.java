/*
 * Saves relay's entry, text and CercaMessagePayload across suspensions. Here the resumed value is
 * kept in value rather than result, and relay is re-entered with this object so it continues at
 * the step label holds.
 */
package app.nearby;

import com.garrotia.cercamessenger.protocol.cerca.CercaMessagePayload;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageRelayContinuation extends ContinuationImpl {
   public NearbyManager session;
   public Object entry;
   public String text;
   public CercaMessagePayload payload;
   public Object value;
   public int label;
   public final NearbyManager owner;

   public MessageRelayContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.relay(null, this);
   }
}
