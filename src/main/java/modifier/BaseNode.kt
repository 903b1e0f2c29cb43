package modifier

typealias BaseNode = androidx.compose.ui.Modifier.Node
