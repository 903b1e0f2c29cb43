package H1

/** R8 name of TableInfo(name, columns, foreignKeys, indices). */
typealias j_2 = androidx.room.util.TableInfo
