package app.nearby;

import app.data.dtn.DtnMessage;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves connect's message, a DtnMessage, and the session across suspensions. label records where
 * connect continues.
 */
public final class ConnectContinuation extends ContinuationImpl {
   public NearbyManager session;
   public DtnMessage message;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public ConnectContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.connect(null, null, null, null, false, this);
   }
}
