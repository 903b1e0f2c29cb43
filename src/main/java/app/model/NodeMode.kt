package app.model

/** The role a node announces in HELLO; stored by name in cerca_settings under node_mode. */
enum class NodeMode { CITIZEN, VOLUNTEER, RESPONDER }
