/*
 * Calling the reference casts the bound receiver to CercaViewModel, starts an immediate cloud sync
 * on it and returns Unit, so it serves where a no-argument callback is expected.
 */
package app.settings

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference of a view model (a no-argument `Function0`); the only [kind] used, 13,
 * is `viewModel::syncFirebaseNow`.
 */
class ViewModelFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        (boundReceiver as CercaViewModel).syncFirebaseNow()
        return Unit
    }
}
