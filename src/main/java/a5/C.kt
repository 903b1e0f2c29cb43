package a5

import kotlinx.coroutines.CoroutineScope

/** R8's CoroutineScope; first-commit suspend lambdas cast their scope to it: hand them [of] (scope). */
interface C : CoroutineScope {
    companion object {
        @JvmStatic
        fun of(scope: CoroutineScope): C = scope as? C ?: Scope(scope)
    }
}

private class Scope(scope: CoroutineScope) : C, CoroutineScope by scope
