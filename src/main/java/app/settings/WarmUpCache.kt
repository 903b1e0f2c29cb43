/*
 * Suspends until the view model's repository finishes its warmUp call.
 */
package app.settings

suspend fun warmUpCache(viewModel: CercaViewModel) {
    viewModel.repository.warmUp()
}
