/*
 * Database query carrying just a user id, adding nothing to its parent.
 */
package org.calvavex.usersdk.userPreferences.data.query.db

class GetAllUserPreferencesNotSyncQuery(userId: String) : UserPreferencesDbQuery(userId)
