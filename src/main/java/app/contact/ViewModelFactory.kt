package app.contact

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.ChatListViewModel
import app.settings.CercaViewModel

/**
 * The kind alone picks the view model; modelClass is ignored, and any value other than 0 or 1 gives
 * CercaViewModel.
 */
internal class ViewModelFactory(private val context: Context, private val kind: Int) : ViewModelProvider.Factory {
  /**
   * The caller must pair the kind with the matching class, or the cast fails where the
   * result is used.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return when (kind) {
      0 -> ContactQrViewModel(context)
      1 -> ChatListViewModel(context)
      else -> CercaViewModel(context)
    } as T
  }
}
