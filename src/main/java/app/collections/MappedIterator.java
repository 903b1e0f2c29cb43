/*
 * Lazily maps a wrapped Sequence: each next() takes one element from the iterator pulled in the
 * constructor and passes it through source.transform, while hasNext() forwards without calling it.
 * remove() always throws.
 */
package app.collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class MappedIterator implements java.util.Iterator, KMappedMarker {
	public final java.util.Iterator iterator;
	public final MappingIterable source;
	
	public MappedIterator(MappingIterable source) {
		this.source = source;
		// The underlying iterator is obtained once, here. source.source must be a Sequence, or
		// construction throws ClassCastException.
		this.iterator = ((Sequence) source.source).iterator();
	}
	
	@java.lang.Override
	public boolean hasNext() {
		return this.iterator.hasNext();
	}
	
	@java.lang.Override
	public java.lang.Object next() {
		// transform is cast to Function1 on every call; any other type throws ClassCastException
		// here.
		return ((Function1) this.source.transform).invoke(this.iterator.next());
	}
	
	@java.lang.Override
	public void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
