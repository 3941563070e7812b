/*
 * Picks the database read for a preferences query. Get becomes a lookup by user, project and site,
 * and GetAllNotSync becomes a lookup of that user's unsynchronized rows.
 */
package org.calvavex.usersdk.userPreferences.data.mapper.query

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userPreferences.data.query.db.GetAllUserPreferencesNotSyncQuery
import org.calvavex.usersdk.userPreferences.data.query.db.GetUserPreferencesDbQuery
import org.calvavex.usersdk.userPreferences.data.query.db.UserPreferencesDbQuery
import org.calvavex.usersdk.userPreferences.domain.query.UserPreferencesQuery

/**
 * Any other variant, such as GetAll or Put, reaches the else branch and throws
 * IllegalArgumentException, so callers must pass only the two read variants here.
 */
class GetUserPreferencesQueryToSqlStorageQueryMapper : Mapper<UserPreferencesQuery, UserPreferencesDbQuery> {

    /** OVERRIDDEN **/
    override fun map(from: UserPreferencesQuery): UserPreferencesDbQuery = when (from) {
        is UserPreferencesQuery.Get -> GetUserPreferencesDbQuery(from.userId, from.projectId, from.siteId)
        is UserPreferencesQuery.GetAllNotSync -> GetAllUserPreferencesNotSyncQuery(from.userId)
        else -> throw IllegalArgumentException("Query not supported")
    }
}
