/*
 * Holds broadcast's state across suspensions: the CercaMessagePayload, the target collection, the
 * peer list, two iterators and the current DtnMessage. Because the iterators are kept here,
 * broadcast resumes mid-iteration at the element where it stopped when invokeSuspend re-enters it
 * with this object.
 */
package app.nearby;

import com.garrotia.cercamessenger.protocol.cerca.CercaMessagePayload;
import app.data.dtn.DtnMessage;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MessageBroadcastContinuation extends ContinuationImpl {
   public NearbyManager session;
   public CercaMessagePayload payload;
   public Collection targets;
   public List peers;
   public Iterator targetIterator;
   public Iterator iterator;
   public DtnMessage message;
   public Object result;
   public int label;
   public final NearbyManager owner;

   public MessageBroadcastContinuation(NearbyManager manager, ContinuationImpl completion) {
      super(completion);
      this.owner = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed so the suspend function reuses it
      this.label |= Integer.MIN_VALUE;
      return this.owner.broadcast(this);
   }
}
