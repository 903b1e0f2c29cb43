/*
 * Keeps the session and label for start across suspensions. When it resumes, the value goes to
 * result and start is re-entered on owner with a null argument and this object to continue.
 */
package app.nearby;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
   public NearbyManager session;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public StartContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.start(null, this);
   }
}
