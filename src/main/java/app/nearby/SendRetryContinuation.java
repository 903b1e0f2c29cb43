/*
 * Resume state for PeerFlowMapper.emit with no saved locals beyond result and label. invokeSuspend
 * stores the resumed value and re-enters emit with a null value and this object, which carries the
 * step to continue at.
 */
package app.nearby;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendRetryContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PeerFlowMapper owner;

   public SendRetryContinuation(PeerFlowMapper mapper, Continuation completion) {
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
