package f5

import kotlinx.coroutines.CoroutineScope

/** The scope of rememberCoroutineScope(): wrap the real one, f5.d_2(rememberCoroutineScope()). */
class d_2(scope: CoroutineScope) : a5.C, CoroutineScope by scope
