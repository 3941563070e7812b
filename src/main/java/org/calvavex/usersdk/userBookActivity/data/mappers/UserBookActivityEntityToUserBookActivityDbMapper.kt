/*
 * Builds a BookActivityDb from an entity, the inverse of the row-to-entity mapper.
 */
package org.calvavex.usersdk.userBookActivity.data.mappers

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userBookActivity.data.entity.UserBookActivityEntity
import sync.BookActivityDb

class UserBookActivityEntityToUserBookActivityDbMapper : Mapper<UserBookActivityEntity, BookActivityDb> {

	/**
	 * Widens the Int id with toLong, which loses nothing, and stores isSynchronized in the sync
	 * column.
	 */
	override fun map(from: UserBookActivityEntity): BookActivityDb {
		return BookActivityDb(
			userId = from.userId,
			bookActivityId = from.bookActivityId.toLong(),
			bookId = from.bookId,
			sync = from.isSynchronized
		)
	}
}
