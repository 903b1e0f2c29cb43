/*
 * Saves awaitChannel's session, channel name and timeout across suspensions. invokeSuspend stores
 * the resumed value in result and calls awaitChannel again with this object, which reads the saved
 * state and label to continue.
 */
package app.nearby;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelTimeoutContinuation extends ContinuationImpl {
   public NearbyManager session;
   public String channel;
   public long timeoutMillis;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public ChannelTimeoutContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.awaitChannel(null, this);
   }
}
