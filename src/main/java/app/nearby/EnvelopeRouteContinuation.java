/*
 * Saves routeEnvelope's session and CercaEnvelope while it is suspended. invokeSuspend records the
 * resumed value in result and calls routeEnvelope on owner with this object, so the call picks up
 * at the step in label using these fields.
 */
package app.nearby;

import com.garrotia.cercamessenger.protocol.cerca.CercaEnvelope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnvelopeRouteContinuation extends ContinuationImpl {
   public NearbyManager session;
   public CercaEnvelope envelope;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public EnvelopeRouteContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.routeEnvelope(null, null, null, this);
   }
}
