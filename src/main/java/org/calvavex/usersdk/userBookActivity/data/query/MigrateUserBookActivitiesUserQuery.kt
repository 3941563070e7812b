package org.calvavex.usersdk.userBookActivity.data.query

import com.melreria.kotlin.data.query.Query

/**
 * The no-argument constructor leaves these unset, so both ids can be null when read.
 */
class MigrateUserBookActivitiesUserQuery() : Query() {

	constructor(newUserId: String, oldUserId: String) : this() {
		this.newUserId = newUserId
		this.oldUserId = oldUserId
	}

	var newUserId: String? = null
		private set
	var oldUserId: String? = null
		private set
}
