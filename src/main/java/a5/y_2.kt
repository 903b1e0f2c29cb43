package a5

typealias y_2 = kotlinx.coroutines.CoroutineDispatcher
