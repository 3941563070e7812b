/*
 * Reads and writes user-preference rows in SyncDatabase, accepting only its own db query types and
 * sending any other query to notSupportedQuery. get looks up one row by user and project, getAll
 * lists a user's rows not yet synchronized, and both put paths write through one insert-or-update
 * helper.
 */
package org.calvavex.usersdk.userPreferences.data.datasource

import com.melreria.kotlin.common.sqldelight.executeAsListWithDataNotFound
import com.melreria.kotlin.common.sqldelight.executeAsOneWithDataNotFound
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.notSupportedQuery
import org.calvavex.usersdk.userPreferences.data.query.db.GetAllUserPreferencesNotSyncQuery
import org.calvavex.usersdk.userPreferences.data.query.db.GetUserPreferencesDbQuery
import org.calvavex.usersdk.userPreferences.data.query.db.PutUserPreferencesDbQuery
import sync.SyncDatabase
import sync.UserPreferencesDb

class UserPreferencesSqlStorageDataSource(
    private val syncDatabase: SyncDatabase
) : GetDataSource<UserPreferencesDb>, PutDataSource<UserPreferencesDb> {
    override suspend fun get(query: Query) = when (query) {
        is GetUserPreferencesDbQuery -> syncDatabase
            .userPreferencesDbQueries
            .getByUserIdAndProjectIdUserPreferences(
                userId = query.userId,
                projectId = query.projectId
            )
            .executeAsOneWithDataNotFound()
        else -> notSupportedQuery()
    }

    /**
     * Filters by userId only; the getAllUserPreferencesNotSync SQL decides which rows count as
     * unsynchronized.
     */
    override suspend fun getAll(query: Query) = when (query) {
        is GetAllUserPreferencesNotSyncQuery -> syncDatabase
            .userPreferencesDbQueries
            .getAllUserPreferencesNotSync(userId = query.userId)
            .executeAsListWithDataNotFound()
        else -> notSupportedQuery()
    }

    override suspend fun put(query: Query, data: UserPreferencesDb?): UserPreferencesDb {
        // Null data throws IllegalArgumentException before the query type is even checked.
        requireNotNull(data) { "Value cannot be null" }
        return when (query) {
            is PutUserPreferencesDbQuery -> saveUserPreferencesDb(query, data)
            else -> notSupportedQuery()
        }
    }

    override suspend fun putAll(query: Query, data: List<UserPreferencesDb>?): List<UserPreferencesDb> {
        requireNotNull(data) { "Value cannot be null" }
        // forEach yields Unit, and let discards it to return the input list; rows are written one
        // at a time in list order, with no transaction opened here.
        return when (query) {
            is PutUserPreferencesDbQuery -> data.forEach { saveUserPreferencesDb(query, it) }
            else -> notSupportedQuery()
        }.let { data }
    }

    private fun saveUserPreferencesDb(query: PutUserPreferencesDbQuery, data: UserPreferencesDb): UserPreferencesDb {
        // userId comes from the query, not from data; every other column comes from data.
        syncDatabase.userPreferencesDbQueries.run {
            insertOrUpdateUserPreferences(
                userId = query.userId,
                projectId = data.projectId,
                siteId = data.siteId,
                uiLanguage = data.uiLanguage,
                contentLanguage = data.contentLanguage,
                gradeId = data.gradeId,
                categoryIds = data.categoryIds,
                synchronization = data.synchronization
            )
        }

        // Returns the caller's object unchanged instead of reading the stored row back.
        return data
    }
}
