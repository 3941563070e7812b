package org.calvavex.usersdk.userBook.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userBook.data.entity.UserBookEntity
import org.calvavex.usersdk.userBook.data.network.response.UserBookNetworkResponse

class UserBookNetworkResponseToUserBookEntityMapper : Mapper<UserBookNetworkResponse, UserBookEntity> {

    /**
     * What the server answers is synchronized by definition. The answer has no openedAt, so it is
     * null and the storage keeps the one it has; a book never saved offline takes its creation
     * time.
     */
    override fun map(from: UserBookNetworkResponse): UserBookEntity {
        return UserBookEntity(
            id = from.id,
            userId = from.userId,
            bookId = from.bookId,
            inMyBooks = from.inMyBooks,
            collectionIds = from.collectionIds?.let { UserBookNetworkResponse.mapCollectionIds(it) },
            finished = from.finished,
            saveOfflineAt = from.savedOfflineAt ?: from.createdAt,
            rating = from.rating,
            liked = from.liked,
            synchronization = true,
            isCurrentlyReading = from.isCurrentlyReading,
            createdAt = from.createdAt,
            updatedAt = from.updatedAt,
            openedAt = null
        )
    }
}
