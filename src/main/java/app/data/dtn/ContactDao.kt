package app.data.dtn

import app.persistence.ConstructorMarker

/**
 * Keeps the database handle and an inserter, and defines no queries of its own.
 */
class ContactDao(__db: ConstructorMarker) {
    val db: ConstructorMarker =
        __db
    val schema: EntityInserter = EntityInserter(1)
}
