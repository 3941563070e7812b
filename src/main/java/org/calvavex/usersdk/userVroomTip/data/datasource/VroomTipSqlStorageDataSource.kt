/*
 * Stores user vroom tips in the SQL database and reads them back, serving as both the get and put
 * source of the tip stack. Each operation picks its statement from the query's type. Any query
 * type it does not handle goes to notSupportedQuery, and single-item get is not implemented.
 */
package org.calvavex.usersdk.userVroomTip.data.datasource

import com.melreria.kotlin.common.sqldelight.executeAsListWithDataNotFound
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.notImplemented
import com.melreria.kotlin.error.notSupportedQuery
import org.calvavex.usersdk.userVroomTip.data.query.MigrateUserVroomTipsUserQuery
import org.calvavex.usersdk.userVroomTip.data.query.NotSynchronizedVroomTipsQuery
import org.calvavex.usersdk.userVroomTip.data.query.UserVroomTipsQuery
import sync.SyncDatabase
import sync.VroomTipDb

internal class VroomTipSqlStorageDataSource(private val database: SyncDatabase) : GetDataSource<VroomTipDb>,
    PutDataSource<VroomTipDb> {

    /**
     * Only profileId, tipId and sync are sent to the database.
     */
    private fun insertOrUpdateVroomTip(db: VroomTipDb) {
        database.vroomTipDbQueries.insertOrUpdate(db.profileId, db.tipId, db.sync)
    }

    override suspend fun get(query: Query): VroomTipDb = notImplemented()
    /**
     * UserVroomTipsQuery returns all of the profile's stored tips. NotSynchronizedVroomTipsQuery
     * returns only those whose sync flag is false.
     */
    override suspend fun getAll(query: Query): List<VroomTipDb> {
        return when (query) {
            is UserVroomTipsQuery -> database.vroomTipDbQueries.getByUserId(query.profileId.toLong())
                .executeAsListWithDataNotFound()
            is NotSynchronizedVroomTipsQuery -> database.vroomTipDbQueries.getByUserIdAndSync(
                query.profileId.toLong(),
                false
            ).executeAsListWithDataNotFound()
            else -> notSupportedQuery()
        }
    }

    /**
     * A null value fails requireNotNull before the query type is checked. The row is returned as
     * given, not read back.
     */
    override suspend fun put(query: Query, value: VroomTipDb?): VroomTipDb {
        val db = requireNotNull(value) { "value != null" }
        when (query) {
            is UserVroomTipsQuery -> insertOrUpdateVroomTip(db)
            else -> notSupportedQuery()
        }

        return db
    }

    override suspend fun putAll(query: Query, value: List<VroomTipDb>?): List<VroomTipDb> {
        val values = requireNotNull(value) { "value != null" }

        return when (query) {
            is UserVroomTipsQuery -> {
                // Here map is used only for its side effect. Rows are written one call at a time
                // in list order, so rows written before a failing one stay stored. The input list
                // is returned without reading the table again.
                values.map { insertOrUpdateVroomTip(it) }
                values
            }
            // Moves the stored tips to the new profile and returns them
            is MigrateUserVroomTipsUserQuery -> {
                // The new id is passed first and the old id second. Reading back by the new id
                // returns all of its tips: if profile 5 held A and B and profile 9 held C,
                // migrating 5 to 9 returns A, B and C.
                database.vroomTipDbQueries.updateUserId(query.newProfileId.toLong(), query.oldProfileId.toLong())
                database.vroomTipDbQueries.getByUserId(query.newProfileId.toLong())
                    .executeAsListWithDataNotFound()
            }

            else -> notSupportedQuery()
        }
    }
}
