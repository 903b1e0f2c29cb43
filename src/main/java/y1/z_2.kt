package y1

typealias z_2 = androidx.navigation.NavHostController
