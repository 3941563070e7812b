/*
 * Copies a UserBookActivityEntity into the domain UserBookActivity model with no conversion.
 */
package org.calvavex.usersdk.userBookActivity.data.mappers

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userBookActivity.data.entity.UserBookActivityEntity
import org.calvavex.usersdk.userBookActivity.domain.model.UserBookActivity

class UserBookActivityEntityToUserBookActivityMapper : Mapper<UserBookActivityEntity, UserBookActivity> {

	/**
	 * All four fields pass unchanged; isSynchronized survives here even though serializing the
	 * entity drops it.
	 */
	override fun map(from: UserBookActivityEntity): UserBookActivity {
		return UserBookActivity(
			userId = from.userId,
			bookActivityId = from.bookActivityId,
			bookId = from.bookId,
			isSynchronized = from.isSynchronized
		)
	}
}
