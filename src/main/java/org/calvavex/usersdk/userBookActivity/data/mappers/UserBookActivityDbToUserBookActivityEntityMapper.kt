/*
 * Turns a stored BookActivityDb row into a UserBookActivityEntity, field for field.
 */
package org.calvavex.usersdk.userBookActivity.data.mappers

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userBookActivity.data.entity.UserBookActivityEntity
import sync.BookActivityDb

class UserBookActivityDbToUserBookActivityEntityMapper : Mapper<BookActivityDb, UserBookActivityEntity> {

	/**
	 * Narrows the Long id with toInt; the sync column becomes isSynchronized, keeping unsynced
	 * rows flagged.
	 */
	override fun map(from: BookActivityDb): UserBookActivityEntity {
		return UserBookActivityEntity(
			userId = from.userId,
			bookActivityId = from.bookActivityId.toInt(),
			bookId = from.bookId,
			isSynchronized = from.sync
		)
	}
}
