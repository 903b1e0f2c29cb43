package B1

import app.settings.CercaViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * R8-merged bound function reference (a no-argument `Function0`); the only [kind] used, 13, is
 * `viewModel::syncFirebaseNow`.
 */
class F_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), P4.a_2, V4.f_2 {
    override fun invoke(): Any? {
        (boundReceiver as CercaViewModel).syncFirebaseNow()
        return Unit
    }
}
