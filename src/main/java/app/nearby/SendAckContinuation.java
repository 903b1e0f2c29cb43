/*
 * Holds only the resumed value and label for a PeerFlowMapper.emit call. invokeSuspend calls emit
 * on owner again with a null value and this object so it continues where it paused.
 */
package app.nearby;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendAckContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PeerFlowMapper owner;

   public SendAckContinuation(PeerFlowMapper mapper, Continuation completion) {
      super(completion);
      this.owner = mapper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
