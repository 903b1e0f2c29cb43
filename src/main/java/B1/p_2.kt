package B1

import android.content.Intent

/** R8 name of MultiInstanceInvalidationClient: a(intent) = start(serviceIntent). */
abstract class p_2 {
    abstract fun a(serviceIntent: Intent)
}
