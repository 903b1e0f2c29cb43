package M0

typealias k_2 = androidx.compose.ui.unit.LayoutDirection
