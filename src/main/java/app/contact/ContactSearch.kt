/*
 * Runs the contact search on the shared database and publishes the result to the view model's
 * searchResults.
 */
package app.contact

/**
 * Looks up contacts in the view model's shared database, passing the query unchanged.
 */
internal suspend fun searchContacts(viewModel: ContactQrViewModel, query: String) {
  viewModel.searchResults.value = viewModel.database.getContactDao().searchContacts(query)
}
