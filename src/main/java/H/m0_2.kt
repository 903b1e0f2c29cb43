package H

typealias m0_2 = androidx.compose.runtime.CompositionLocalMap
