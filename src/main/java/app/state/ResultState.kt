package app.state

/**
 * Outcome of a settings action: [app.settings.Idle], [app.settings.DoneResult] or
 * [app.settings.ErrorResult]. Not sealed, because Kotlin keeps a sealed class's subclasses in its
 * own package and these live in app.settings.
 */
abstract class ResultState
