/*
 * Maps every preferences query variant to a database write query keyed only by the user id.
 */
package org.calvavex.usersdk.userPreferences.data.mapper.query

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userPreferences.data.query.db.PutUserPreferencesDbQuery
import org.calvavex.usersdk.userPreferences.data.query.db.UserPreferencesDbQuery
import org.calvavex.usersdk.userPreferences.domain.query.UserPreferencesQuery

/**
 * The when lists all four variants with no else branch, so a new UserPreferencesQuery variant
 * stops this from compiling until it is handled here. Project and site ids are not passed on.
 */
class PutUserPreferencesQueryToSqlStorageQueryMapper : Mapper<UserPreferencesQuery, UserPreferencesDbQuery> {

    /** OVERRIDDEN **/
    override fun map(from: UserPreferencesQuery): UserPreferencesDbQuery = when (from) {
        is UserPreferencesQuery.Get,
        is UserPreferencesQuery.GetAll,
        is UserPreferencesQuery.GetAllNotSync,
        is UserPreferencesQuery.Put -> PutUserPreferencesDbQuery(from.userId)
    }
}
