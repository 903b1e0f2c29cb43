package s

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import runtime.asScoped

/** R8's LazyListScope: the real scope handed to first-commit list content. */
class f_2(scope: LazyListScope) : LazyListScope by scope {
    companion object {
        /** item(key = null, contentType = null, content) */
        @JvmStatic
        fun a(scope: f_2, content: Any) = scope.item(content = asScoped<LazyItemScope>(content))
    }
}
