package r

typealias f_2 = androidx.compose.foundation.layout.Arrangement.Horizontal
