package T

typealias f_2 = androidx.compose.ui.Alignment.Vertical
