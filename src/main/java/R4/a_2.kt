package R4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** R8 holder of androidx.sqlite's execSQL. */
object a_2 {
    fun y(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
