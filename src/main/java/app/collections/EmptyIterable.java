/*
 * A stateless Sequence singleton whose iterator() always returns Kotlin's shared EmptyIterator, so
 * iterating it yields nothing.
 */
package app.collections;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

public final class EmptyIterable implements Sequence {
	public static final EmptyIterable INSTANCE = new EmptyIterable();
	
	@java.lang.Override
	public java.util.Iterator iterator() {
		return EmptyIterator.INSTANCE;
	}
}
