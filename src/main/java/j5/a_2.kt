package j5

import kotlinx.coroutines.sync.Mutex

/** R8's Mutex: a real Mutex. */
class a_2(mutex: Mutex = Mutex()) : Mutex by mutex
