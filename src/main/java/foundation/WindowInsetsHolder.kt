package foundation

import android.view.View

/** WindowInsetsHolder: its access count and the view's attach listener. */
class WindowInsetsHolder(@JvmField val insetsListener: View.OnAttachStateChangeListener) {
    @JvmField
    var accessCount: Int = 0
}
