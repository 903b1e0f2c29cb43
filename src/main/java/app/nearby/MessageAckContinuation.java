package app.nearby;

import com.garrotia.cercamessenger.protocol.cerca.CercaMessagePayload;
import app.data.dtn.DtnMessage;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * acknowledge state. The message and the CercaMessagePayload being acknowledged survive suspensions,
 * and label records which step acknowledge resumes at.
 */
public final class MessageAckContinuation extends ContinuationImpl {
   public NearbyManager session;
   public DtnMessage message;
   public CercaMessagePayload payload;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public MessageAckContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.acknowledge(null, this);
   }
}
