/*
 * Lets iterate pause inside its iteration. The iterator survives each suspension, so when
 * invokeSuspend re-enters iterate with this object, iteration continues from the next element
 * instead of starting over.
 */
package app.nearby;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
   public NearbyManager session;
   public Iterator iterator;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public IteratorContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.iterate(this);
   }
}
