/*
 * Defines the operations that a user-book data source can receive, as a sealed set of Query
 * subclasses that each carry a userId and any other data they need. Lookups carry a bookId or
 * nothing extra, CreateMultiple carries a list of books, and the Update variants hold a UserBook
 * plus a transformation of it. A handler calls getUserBook on an Update to get the changed copy to
 * store. Every Update variant sets synchronization to false, which marks the record as changed
 * locally.
 */
package org.calvavex.usersdk.userBook.domain.query

import com.melreria.kotlin.data.query.Query
import kotlinx.datetime.Clock
import org.calvavex.usersdk.userBook.domain.model.UserBook

/**
 * userId is nullable only so that Delete and IsBookLiked can pass null; every other variant
 * requires a non-null userId.
 */
sealed class UserBookQuery(
    val userId: String?
) : Query() {
    class GetSpecific(
        val bookId: String,
        userId: String
    ) : UserBookQuery(userId = userId)

    class CreateMultiple(
        val listBooks: List<UserBook>,
        userId: String
    ) : UserBookQuery(userId = userId)

    class GetNotSyncBooks(userId: String) : UserBookQuery(userId = userId)

    class GetAll(userId: String) : UserBookQuery(userId = userId)

    class GetFavoriteBooks(userId: String) : UserBookQuery(userId = userId)

    class GetFinishedBooks(userId: String) : UserBookQuery(userId = userId)

    class GetCurrentlyReadingBooks(userId: String) : UserBookQuery(userId = userId)

    /**
     * bookId starts as null and its setter is private, so outside code can only read it.
     */
    class Delete protected constructor() : UserBookQuery(userId = null) {
        var bookId: String? = null
            private set
    }

    class IsBookLiked protected constructor() : UserBookQuery(userId = null) {
        var bookId: String? = null
            private set
    }

    /**
     * userBook is private, so callers reach it only through getUserBook, which passes it to the
     * variant's update.
     */
    sealed class Update(
        private val userBook: UserBook,
        userId: String
    ) : UserBookQuery(userId) {
        class RemoveBookInMyBooks(userBook: UserBook, userId: String) :
            Update(userBook, userId) {
            override fun update(userBook: UserBook): UserBook {
                return userBook.copy(inMyBooks = false, synchronization = false)
            }
        }

        class FinishBook(userBook: UserBook, userId: String) :
            Update(userBook, userId) {
            override fun update(userBook: UserBook): UserBook {
                return userBook.copy(finished = true, synchronization = false)
            }
        }

        class MarkBookAsInMyBooks(userBook: UserBook, userId: String) :
            Update(userBook, userId) {
            override fun update(userBook: UserBook): UserBook {
                return userBook.copy(inMyBooks = true, synchronization = false)
            }
        }

        /**
         * Besides setting isCurrentlyReading, this stamps openedAt with the time at which update
         * runs, so two calls to getUserBook give different openedAt values.
         */
        class MarkBookInProgress(userBook: UserBook, userId: String) :
            Update(userBook, userId) {
            override fun update(userBook: UserBook): UserBook {
                return userBook.copy(
                    isCurrentlyReading = true,
                    synchronization = false,
                    openedAt = Clock.System.now(),
                )
            }
        }

        class MarkAsLikeBook(userBook: UserBook, userId: String) :
            Update(userBook, userId) {
            override fun update(userBook: UserBook): UserBook {
                return userBook.copy(
                    liked = true,
                    synchronization = false,
                )
            }
        }

        class MarkAsUnlikeBook(userBook: UserBook, userId: String) :
            Update(userBook, userId) {
            override fun update(userBook: UserBook): UserBook {
                return userBook.copy(
                    liked = false,
                    synchronization = false,
                )
            }
        }

        class MarkAsOldLikeBook(userBook: UserBook, userId: String) :
            Update(userBook, userId) {
            override fun update(userBook: UserBook): UserBook {
                return userBook.copy(
                    liked = true,
                    synchronization = false,
                )
            }
        }

        class MarkAsOldUnlikeBook(userBook: UserBook, userId: String) :
            Update(userBook, userId) {
            override fun update(userBook: UserBook): UserBook {
                return userBook.copy(
                    liked = false,
                    synchronization = false,
                )
            }
        }

        // Returns the stored book with this query's changes applied
        fun getUserBook() = update(userBook)

        /**
         * Implementations return a data-class copy and leave the held userBook unchanged; for
         * example, MarkAsUnlikeBook turns liked=true, synchronization=true into liked=false,
         * synchronization=false and keeps every other field.
         */
        abstract fun update(userBook: UserBook): UserBook
    }
}
