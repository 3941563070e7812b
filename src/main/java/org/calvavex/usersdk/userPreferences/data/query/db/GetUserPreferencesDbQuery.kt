/*
 * Database lookup keyed by user, a public project id and an optional, privately held site id.
 */
package org.calvavex.usersdk.userPreferences.data.query.db

class GetUserPreferencesDbQuery(
    userId: String,
    val projectId: Long,
    private val siteId: Long?
) : UserPreferencesDbQuery(userId)
