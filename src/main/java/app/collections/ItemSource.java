package app.collections;

/** Sequence */
public interface ItemSource extends kotlin.sequences.Sequence {
}
