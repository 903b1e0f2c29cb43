package a

import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection

/** R8 holder of TableInfo.read. */
object a_2 {
    fun P(connection: SQLiteConnection, tableName: String): TableInfo = TableInfo.read(connection, tableName)
}
