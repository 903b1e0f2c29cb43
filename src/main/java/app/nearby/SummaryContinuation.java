/*
 * Saves sendSummary's endpoint, device id, device name and SummaryPayload across suspensions.
 * invokeSuspend stores the resumed value in result and calls sendSummary on owner with null
 * arguments and this object, so it continues from these fields at the step in label.
 */
package app.nearby;

import com.garrotia.cercamessenger.protocol.cerca.SummaryPayload;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SummaryContinuation extends ContinuationImpl {
   public NearbyManager session;
   public String endpoint;
   public String deviceId;
   public String deviceName;
   public SummaryPayload payload;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public SummaryContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.sendSummary(null, null, null, null, this);
   }
}
