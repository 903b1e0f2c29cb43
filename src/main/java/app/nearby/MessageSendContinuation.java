package app.nearby;

import com.garrotia.cercamessenger.protocol.cerca.CercaMessagePayload;
import app.data.dtn.DtnMessage;
import app.data.dtn.PeerInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * sendMessage state. The message, text, target PeerInfo and payload survive suspensions, and label
 * records which step resumes next.
 */
public final class MessageSendContinuation extends ContinuationImpl {
   public NearbyManager session;
   public DtnMessage message;
   public String text;
   public PeerInfo target;
   public CercaMessagePayload payload;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public MessageSendContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.sendMessage(null, null, null, this);
   }
}
