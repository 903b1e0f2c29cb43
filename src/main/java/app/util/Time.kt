package app.util

/** The time elapsed as given by a difference of two clock readings, never negative. */
fun elapsedMillis(deltaMillis: Long): Long = deltaMillis.coerceAtLeast(0L)
