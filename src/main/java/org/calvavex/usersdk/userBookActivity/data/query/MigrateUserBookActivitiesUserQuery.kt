package org.calvavex.usersdk.userBookActivity.data.query

import com.melreria.kotlin.data.query.Query

/**
 * No constructor sets these, so both ids can be null when read.
 */
class MigrateUserBookActivitiesUserQuery : Query() {

	var newUserId: String? = null
		private set
	var oldUserId: String? = null
		private set
}
