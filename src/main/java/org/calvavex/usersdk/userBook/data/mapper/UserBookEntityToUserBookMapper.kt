/*
 * Converts a stored user-book entity into the domain UserBook under the shared Mapper contract,
 * keeping the local-only synchronization flag and openedAt so the model mirrors what storage
 * holds.
 */
package org.calvavex.usersdk.userBook.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userBook.data.entity.UserBookEntity
import org.calvavex.usersdk.userBook.domain.model.UserBook

class UserBookEntityToUserBookMapper : Mapper<UserBookEntity, UserBook> {

    /**
     * Copies fields one to one; null collection ids become an empty list.
     */
    override fun map(from: UserBookEntity): UserBook {
        // UserBookToUserBookEntityMapper stores collectionIds as given, so a stored null comes
        // back from one round trip through both mappers as an empty list.
        return UserBook(
            id = from.id,
            userId = from.userId,
            bookId = from.bookId,
            inMyBooks = from.inMyBooks,
            collectionIds = from.collectionIds ?: emptyList(),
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
