/*
 * Preserves the target and CercaEnvelope of NearbyManager.deliverEnvelope across suspensions. It
 * resumes through the static deliverEnvelope, passing owner explicitly as the manager. The other
 * arguments are null because the state lives in this object's fields.
 */
package app.nearby;

import com.garrotia.cercamessenger.protocol.cerca.CercaEnvelope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnvelopeContinuation extends ContinuationImpl {
   public NearbyManager session;
   public String target;
   public CercaEnvelope envelope;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public EnvelopeContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return NearbyManager.deliverEnvelope(this.owner, null, null, this);
   }
}
