package H1

/** R8 name of TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom). */
typealias g = androidx.room.util.TableInfo.Column
