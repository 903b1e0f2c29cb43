/*
 * Resume state for a PeerFlowMapper.emit call that keeps only the resumed value and label.
 * invokeSuspend re-enters emit on owner with a null value and this object, so emit continues at
 * the step in label.
 */
package app.nearby;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReconnectContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PeerFlowMapper owner;

   public ReconnectContinuation(PeerFlowMapper mapper, Continuation completion) {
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
