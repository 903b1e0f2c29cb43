package app.contact

/**
 * Looks up contacts in the view model's shared database, passing the query unchanged.
 */
internal suspend fun ContactShareAction(viewModel: app.contact.ContactQrViewModel, query: String) {
  viewModel.database.contactDao().searchContacts(query)
}
