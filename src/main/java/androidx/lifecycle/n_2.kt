package androidx.lifecycle

/** R8's Lifecycle.Event (same constants). */
enum class n_2 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }
