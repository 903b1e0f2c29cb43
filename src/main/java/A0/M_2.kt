package A0

typealias M_2 = androidx.compose.ui.text.TextStyle
