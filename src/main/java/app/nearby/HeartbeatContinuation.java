/*
 * Resume state for PeerFlowMapper.emit that holds just the resumed value and label. completion is
 * the caller's continuation, and invokeSuspend re-enters emit with a null value, relying on this
 * object for its state.
 */
package app.nearby;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HeartbeatContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PeerFlowMapper owner;

   public HeartbeatContinuation(PeerFlowMapper mapper, Continuation completion) {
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
