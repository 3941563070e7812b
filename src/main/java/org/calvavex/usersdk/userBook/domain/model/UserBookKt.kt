/*
 * Maps a UserBook to its network body and joins collectionIds with commas, so ["a","b"] becomes
 * "a,b"; synchronization, isCurrentlyReading and openedAt are not passed.
 */
@file:JvmName("UserBookKt")

package org.calvavex.usersdk.userBook.domain.model

import org.calvavex.usersdk.userBook.data.network.body.UserBookNetworkBody

fun UserBook.toUserBookNetworkBody(): UserBookNetworkBody {
    // The arguments are positional, so their order must follow the UserBookNetworkBody
    // constructor.
    return UserBookNetworkBody(
        this.id,
        this.userId,
        this.bookId,
        this.collectionIds.joinToString(","),
        this.inMyBooks,
        this.finished,
        this.saveOfflineAt,
        this.rating,
        this.liked,
        this.createdAt,
        this.updatedAt,
    )
}
