package org.calvavex.usersdk.userBook.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userBook.data.entity.UserBookEntity
import sync.UserBooksDb

class UserBookEntityToUserBookDbMapper : Mapper<UserBookEntity, UserBooksDb> {

    /**
     * Instants are stored as ISO-8601 text and the collection ids as one comma-joined string. A
     * null openedAt stays null, so the storage keeps the one it has.
     */
    override fun map(from: UserBookEntity): UserBooksDb {
        return UserBooksDb(
            id = from.id.toLong(),
            userId = from.userId,
            bookId = from.bookId,
            inMyBooks = from.inMyBooks,
            collectionIds = from.collectionIds?.joinToString(",") ?: "",
            finished = from.finished,
            saveOfflineAt = from.saveOfflineAt.toString(),
            rating = from.rating.toLong(),
            liked = from.liked,
            synchronization = from.synchronization,
            createdAt = from.createdAt.toString(),
            updatedAt = from.updatedAt.toString(),
            openedAt = from.openedAt?.toString(),
            isCurrentlyReading = from.isCurrentlyReading
        )
    }
}
