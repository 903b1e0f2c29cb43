package J1

import androidx.sqlite.SQLiteStatement

/** R8 name of [SQLiteStatement]: x() = step(), i(col) = getLong(col), g(col) = getText(col). */
class c_2(private val statement: SQLiteStatement) : SQLiteStatement by statement {
    fun x(): Boolean = statement.step()
    fun i(index: Int): Long = statement.getLong(index)
    fun g(index: Int): String = statement.getText(index)
}
