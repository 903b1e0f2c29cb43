/*
 * A lazy Sequence over an untyped source and transform. Each iterator() call returns a new
 * MappedIterator that reads both fields from this object.
 */
package app.collections;

import kotlin.sequences.Sequence;

/** TransformingSequence(source, transform) */
public final class MappingIterable implements Sequence {
    public final Object source;
    public final Object transform;

    public MappingIterable(Object source, Object transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public java.util.Iterator iterator() {
        return new MappedIterator(this);
    }
}
