/*
 * Keeps processBatch's locals across suspensions: the endpoint, messages, coordinates, item list
 * and start time. On resume it calls processBatch with null arguments, because the resumed call
 * takes its state from these fields and label instead.
 */
package app.nearby;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
   public NearbyManager session;
   public Object endpointId;
   public Object messages;
   public double latitude;
   public double longitude;
   public ArrayList items;
   public long startTime;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public BatchContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.processBatch(null, null, null, this);
   }
}
