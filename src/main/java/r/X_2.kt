package r

import android.view.View

/** WindowInsetsHolder: s = accessCount, t = the view's attach listener. */
class X_2(@JvmField val t: View.OnAttachStateChangeListener) {
    @JvmField
    var s: Int = 0
}
