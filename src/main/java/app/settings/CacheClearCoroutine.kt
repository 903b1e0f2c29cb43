/*
 * Runs one suspending Room operation, DbQuery(7), on the database that backs the view model's
 * contact DAO.
 */
package app.settings

import androidx.room.util.performSuspending
import app.data.dtn.ContactDao
import app.persistence.DbQuery

class CacheClearCoroutine(val owner: CercaViewModel) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val contactDao: ContactDao = owner.database.getContactDao()
        performSuspending(contactDao.db, false, true, DbQuery(7))
    }
}
