/*
 * Builds the network-response shape of a user book from its stored entity, running the opposite
 * way to the mapper that stores server answers.
 */
package org.calvavex.usersdk.userBook.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userBook.data.entity.UserBookEntity
import org.calvavex.usersdk.userBook.data.network.response.UserBookNetworkResponse

class UserBookEntityToUserBookNetworkResponse : Mapper<UserBookEntity, UserBookNetworkResponse> {

    /**
     * The inverse of UserBookNetworkResponseToUserBookEntityMapper: the collection ids are
     * comma-joined, and the local synchronization flag and openedAt are left out.
     */
    override fun map(from: UserBookEntity): UserBookNetworkResponse {
        // A null id list stays null, and ids 3 and 9 become "3,9". Read back by the reverse
        // mapper, the entity returns marked synchronized, with openedAt null.
        return UserBookNetworkResponse(
            id = from.id,
            userId = from.userId,
            bookId = from.bookId,
            inMyBooks = from.inMyBooks,
            finished = from.finished,
            savedOfflineAt = from.saveOfflineAt,
            rating = from.rating,
            liked = from.liked,
            collectionIds = from.collectionIds?.joinToString(","),
            isCurrentlyReading = from.isCurrentlyReading,
            createdAt = from.createdAt,
            updatedAt = from.updatedAt
        )
    }
}
