package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** ViewModelKt */
object L_2 {
    /** viewModelScope */
    @JvmStatic
    fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
