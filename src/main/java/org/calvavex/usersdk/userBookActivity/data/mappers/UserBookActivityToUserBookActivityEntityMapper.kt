/*
 * Copies a domain UserBookActivity back into the entity, the inverse of the entity-to-model
 * mapper.
 */
package org.calvavex.usersdk.userBookActivity.data.mappers

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userBookActivity.data.entity.UserBookActivityEntity
import org.calvavex.usersdk.userBookActivity.domain.model.UserBookActivity

class UserBookActivityToUserBookActivityEntityMapper : Mapper<UserBookActivity, UserBookActivityEntity> {

	override fun map(from: UserBookActivity): UserBookActivityEntity {
		return UserBookActivityEntity(
			userId = from.userId,
			bookActivityId = from.bookActivityId,
			bookId = from.bookId,
			isSynchronized = from.isSynchronized
		)
	}
}
