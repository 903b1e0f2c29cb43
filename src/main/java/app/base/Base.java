package app.base;

/** Base class (no state). */
public abstract class Base {
}
