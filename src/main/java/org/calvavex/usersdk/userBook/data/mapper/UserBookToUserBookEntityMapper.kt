/*
 * Converts a domain UserBook into the entity kept in local storage, the mirror of
 * UserBookEntityToUserBookMapper.
 */
package org.calvavex.usersdk.userBook.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userBook.data.entity.UserBookEntity
import org.calvavex.usersdk.userBook.domain.model.UserBook

class UserBookToUserBookEntityMapper : Mapper<UserBook, UserBookEntity> {

    /**
     * Copies fields one to one, the synchronization flag included.
     */
    override fun map(from: UserBook): UserBookEntity {
        // Nothing is defaulted here: a model read from an entity with null collection ids carries
        // an empty list, and that empty list, not null, is what gets written back.
        return UserBookEntity(
            id = from.id,
            userId = from.userId,
            bookId = from.bookId,
            inMyBooks = from.inMyBooks,
            collectionIds = from.collectionIds,
            finished = from.finished,
            saveOfflineAt = from.saveOfflineAt,
            rating = from.rating,
            liked = from.liked,
            synchronization = from.synchronization,
            isCurrentlyReading = from.isCurrentlyReading,
            createdAt = from.createdAt,
            updatedAt = from.updatedAt,
            openedAt = from.openedAt
        )
    }
}
