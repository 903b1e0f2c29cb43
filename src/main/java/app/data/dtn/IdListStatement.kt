package app.data.dtn

import androidx.sqlite.SQLiteConnection

/**
 * Sentencias condicionadas a una lista de ids (`IN (...)`).
 *
 * El SQL y el orden de los binds se construyen posicionalmente: primero los
 * [ids] en su orden, después [value] (una vez en el modo 0, dos en el resto).
 */
internal class IdListStatement(
    private val sql: String,
    private val ids: List<String>,
    private val count: Int,
    private val value: String,
    private val mode: Int,
) : (SQLiteConnection) -> Unit {
    /**
     * The ids take slots 1..count and value goes right after them, so count must equal ids.size.
     * With 3 ids, value lands in slot 4.
     */
    override operator fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            ids.forEachIndexed { index, id -> statement.bindText(index + 1, id) }
            when (mode) {
                0 -> {
                    statement.bindText(count + 1, value)
                    statement.step()
                }

                else -> {
                    statement.bindText(count + 1, value)
                    // Mode other than 0 fills both trailing placeholders with the same value, e.g.
                    // slots 4 and 5 for 3 ids.
                    statement.bindText(count + 2, value)
                    statement.step()
                }
            }
        } finally {
            // Runs even when a bind or step throws.
            statement.close()
        }
    }
}
