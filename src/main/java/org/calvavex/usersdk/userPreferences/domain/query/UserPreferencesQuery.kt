/*
 * Defines the user-preferences requests as a closed set of Query subclasses, each carrying the
 * userId: fetch one by project and optional site, fetch all, fetch with GetAllNotSync, or store a
 * UserPreferences.
 */
package org.calvavex.usersdk.userPreferences.domain.query

import com.melreria.kotlin.data.query.Query

import org.calvavex.usersdk.userPreferences.domain.model.UserPreferences

sealed class UserPreferencesQuery(
        val userId: String
) : Query() {

    class Get(
            userId: String,
            val projectId: Long,
            val siteId: Long?
    ) : UserPreferencesQuery(userId)

    class GetAll(userId: String) : UserPreferencesQuery(userId)
    class GetAllNotSync(userId: String) : UserPreferencesQuery(userId)

    class Put(
            userId: String,
            val userPreferences: UserPreferences
    ) : UserPreferencesQuery(userId)
}
