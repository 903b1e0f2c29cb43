package z1

/** NavHost's LifecycleEventObserver lambda (type only). */
interface l_2 : androidx.lifecycle.LifecycleEventObserver
