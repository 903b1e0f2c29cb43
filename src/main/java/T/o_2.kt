package T

typealias o_2 = androidx.compose.ui.Modifier
