/*
 * Keeps the session and label for NearbyManager.resume. Because resume is static, invokeSuspend
 * passes owner explicitly along with this object to continue the suspended call at the saved step.
 */
package app.nearby;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
   public NearbyManager session;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public ResumeContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return NearbyManager.resume(this.owner, this);
   }
}
