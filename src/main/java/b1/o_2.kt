package b1

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat

/** ViewCompat: a(view, callback) = setWindowInsetsAnimationCallback; field a = class-init marker. */
object o_2 {
    @JvmField
    var a: Int = 0

    @JvmStatic
    fun a(view: View, callback: WindowInsetsAnimationCompat.Callback?) = ViewCompat.setWindowInsetsAnimationCallback(view, callback)
}
