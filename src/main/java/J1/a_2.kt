package J1

import androidx.sqlite.SQLiteConnection

/** R8 name of [SQLiteConnection]: F(sql) = prepare(sql). */
class a_2(private val connection: SQLiteConnection) : SQLiteConnection by connection {
    fun F(sql: String): c_2 = c_2(connection.prepare(sql))
}
