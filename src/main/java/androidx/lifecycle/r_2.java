package androidx.lifecycle;

/** R8's LifecycleEventObserver: o(source, event) = onStateChanged. */
public interface r_2 extends LifecycleEventObserver {
    void o(t_2 source, n_2 event);

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        o(new t_2(source), n_2.valueOf(event.name()));
    }
}
