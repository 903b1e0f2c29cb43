package B1

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

/** R8 name of [RoomDatabase]: the generated overrides under their short names, each real one handing on. */
abstract class G_2 : RoomDatabase() {
    /** createAutoMigrations */
    abstract fun a(autoMigrationSpecs: Map<KClass<*>, Any>): List<Any>

    /** createInvalidationTracker */
    abstract fun b(): j_2

    /** createOpenDelegate */
    abstract fun c(): I_2

    /** getInvalidationTracker */
    fun d(): j_2 = invalidationTracker as j_2

    /** getRequiredAutoMigrationSpecClasses */
    abstract fun e(): Set<KClass<out Any>>

    /** getRequiredTypeConverterClasses */
    abstract fun f(): Map<KClass<*>, List<KClass<*>>>

    @Suppress("UNCHECKED_CAST")
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = a(autoMigrationSpecs as Map<KClass<*>, Any>) as List<Migration>

    override fun createInvalidationTracker(): InvalidationTracker = b()

    override fun createOpenDelegate(): RoomOpenDelegateMarker = c().also { it.owner = this }

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        e() as Set<KClass<out AutoMigrationSpec>>

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = f()

    internal fun initTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
