/*
 * Open base query giving the preferences database queries a public user id.
 */
package org.calvavex.usersdk.userPreferences.data.query.db

import com.melreria.kotlin.data.query.Query

open class UserPreferencesDbQuery(val userId: String) : Query()
