package B1

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

/** R8 name of [RoomOpenDelegate]; the short abstract methods follow the real ones alphabetically. */
abstract class I_2(version: Int, identityHash: String, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {
    internal var owner: G_2? = null

    abstract fun a(connection: J1.a_2)
    abstract fun b(connection: J1.a_2)
    abstract fun c(connection: J1.a_2)
    abstract fun d(connection: J1.a_2)
    abstract fun e(connection: J1.a_2)
    abstract fun f(connection: J1.a_2)
    abstract fun g(connection: J1.a_2): H_2

    override fun createAllTables(connection: SQLiteConnection) = a(J1.a_2(connection))
    override fun dropAllTables(connection: SQLiteConnection) = b(J1.a_2(connection))
    override fun onCreate(connection: SQLiteConnection) = c(J1.a_2(connection))

    /** d configures the connection on the short-named tracker fields; the real tracker is set up here too, so Flows see writes. */
    override fun onOpen(connection: SQLiteConnection) {
        d(J1.a_2(connection))
        owner?.initTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) = e(J1.a_2(connection))
    override fun onPreMigrate(connection: SQLiteConnection) = f(J1.a_2(connection))
    override fun onValidateSchema(connection: SQLiteConnection): H_2 = g(J1.a_2(connection))
}
