package org.calvavex.usersdk.userBook.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import kotlinx.datetime.Instant
import org.calvavex.usersdk.userBook.data.entity.UserBookEntity
import org.calvavex.usersdk.userBook.data.network.response.UserBookNetworkResponse
import sync.UserBooksDb

class UserBookDbToUserBookEntityMapper : Mapper<UserBooksDb, UserBookEntity> {

    /**
     * The Long columns narrow to Int, the comma-joined collection ids are split as the network
     * answer's are, and the ISO-8601 texts are parsed back into instants.
     */
    override fun map(from: UserBooksDb): UserBookEntity {
        return UserBookEntity(
            id = from.id.toInt(),
            userId = from.userId,
            bookId = from.bookId,
            inMyBooks = from.inMyBooks,
            collectionIds = UserBookNetworkResponse.mapCollectionIds(from.collectionIds),
            finished = from.finished,
            saveOfflineAt = Instant.parse(from.saveOfflineAt),
            rating = from.rating.toInt(),
            liked = from.liked,
            synchronization = from.synchronization,
            isCurrentlyReading = from.isCurrentlyReading,
            createdAt = Instant.parse(from.createdAt),
            updatedAt = Instant.parse(from.updatedAt),
            openedAt = from.openedAt?.let { Instant.parse(it) }
        )
    }
}
