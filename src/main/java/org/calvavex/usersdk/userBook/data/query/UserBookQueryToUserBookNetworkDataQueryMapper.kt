/*
 * Turns each domain user book query into the data-layer query that runs it: either an
 * authenticated network query or a read from the local database. Every network query gets this
 * mapper's API client string and token interactor plus the user id. Database reads get only the
 * user id and a filter. Update queries first take out their user book, then choose a network query
 * by the kind of update.
 */
package org.calvavex.usersdk.userBook.data.query

import com.melreria.kotlin.data.mapper.Mapper

import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.data.query.db.GetAllUserBooksDbQuery
import org.calvavex.usersdk.userBook.data.query.network.CreateUserBooksQuery
import org.calvavex.usersdk.userBook.data.query.network.DeleteUserBookQuery
import org.calvavex.usersdk.userBook.data.query.network.FinishReadBookQuery
import org.calvavex.usersdk.userBook.data.query.network.GetUserBookQuery
import org.calvavex.usersdk.userBook.data.query.network.GetUserBooksQuery
import org.calvavex.usersdk.userBook.data.query.network.IsBookLikedQuery
import org.calvavex.usersdk.userBook.data.query.network.MarkBookAsInMyBooksQuery
import org.calvavex.usersdk.userBook.data.query.network.MarkBookInProgressQuery
import org.calvavex.usersdk.userBook.data.query.network.OldLikeBookQuery
import org.calvavex.usersdk.userBook.data.query.network.OldUnlikeBookQuery
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery

/**
 * Holds only the values shared by every network query it builds, all as private vals, so one
 * instance can map any number of queries.
 */
internal class UserBookQueryToUserBookNetworkDataQueryMapper constructor(
    private val userApiClient: String,
    private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor
) : Mapper<UserBookQuery, UserBookNetworkDataQuery> {

    /**
     * Throws IllegalStateException when userId is null, before any branch runs, so every branch
     * below can pass from.userId as a non-null id.
     */
    override fun map(from: UserBookQuery): UserBookNetworkDataQuery {
        // Only Delete and IsBookLiked leave userId null, and neither can be constructed
        checkNotNull(from.userId)
        // Used as an expression with no else, so the compiler needs a branch for every query
        // subtype. Delete and IsBookLiked also assert bookId with !!, which throws
        // NullPointerException when it is missing. GetAll maps to a network query, so the ALL
        // filter is never produced here.
        return when (from) {
            is UserBookQuery.Update -> {
                // Read once and shared by every update branch. FinishBook and the in-my-books and
                // like/unlike updates pass the whole book. The others pass only its bookId.
                val userBook = from.getUserBook()
                // The in-my-books, remove, like and unlike updates all build the same
                // MarkBookAsInMyBooksQuery. That query gets no sign of which update asked for it,
                // so only the user book passed in can tell them apart.
                when (from) {
                    is UserBookQuery.Update.MarkBookInProgress -> MarkBookInProgressQuery(
                        userApiClient = userApiClient,
                        getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
                        bookId = userBook.bookId,
                        userId = from.userId
                    )
                    is UserBookQuery.Update.FinishBook -> FinishReadBookQuery(
                        userApiClient = userApiClient,
                        getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
                        userBook = userBook,
                        bookId = userBook.bookId,
                        userId = from.userId
                    )
                    is UserBookQuery.Update.MarkBookAsInMyBooks -> markBookAsInMyBooksQuery(userBook, from)
                    is UserBookQuery.Update.RemoveBookInMyBooks -> markBookAsInMyBooksQuery(userBook, from)
                    is UserBookQuery.Update.MarkAsLikeBook -> markBookAsInMyBooksQuery(userBook, from)
                    is UserBookQuery.Update.MarkAsUnlikeBook -> markBookAsInMyBooksQuery(userBook, from)
                    is UserBookQuery.Update.MarkAsOldLikeBook -> OldLikeBookQuery(userApiClient, getUserOAuthTokenInteractor, userBook.bookId, from.userId)
                    is UserBookQuery.Update.MarkAsOldUnlikeBook -> OldUnlikeBookQuery(userApiClient, getUserOAuthTokenInteractor, userBook.bookId, from.userId)
                }
            }
            is UserBookQuery.GetSpecific -> GetUserBookQuery(userApiClient, getUserOAuthTokenInteractor, from.bookId, from.userId)
            is UserBookQuery.CreateMultiple -> CreateUserBooksQuery(userApiClient, getUserOAuthTokenInteractor, from.listBooks, from.userId)
            is UserBookQuery.GetAll -> GetUserBooksQuery(userApiClient, getUserOAuthTokenInteractor, from.userId)
            is UserBookQuery.Delete -> DeleteUserBookQuery(userApiClient, getUserOAuthTokenInteractor, from.bookId!!, from.userId)
            is UserBookQuery.IsBookLiked -> IsBookLikedQuery(userApiClient, getUserOAuthTokenInteractor, from.bookId!!, from.userId)
            // db queries
            is UserBookQuery.GetFavoriteBooks -> GetAllUserBooksDbQuery(from.userId, GetAllUserBooksDbQuery.Filter.IN_MY_BOOKS)
            is UserBookQuery.GetFinishedBooks -> GetAllUserBooksDbQuery(from.userId, GetAllUserBooksDbQuery.Filter.FINISHED)
            is UserBookQuery.GetNotSyncBooks -> GetAllUserBooksDbQuery(from.userId, GetAllUserBooksDbQuery.Filter.NOT_SYNC)
            is UserBookQuery.GetCurrentlyReadingBooks -> GetAllUserBooksDbQuery(from.userId, GetAllUserBooksDbQuery.Filter.CURRENTLY_READING)
        }
    }

    /**
     * Takes the general query type, so the smart cast from map does not reach here and userId is
     * asserted again with !!. When called from map, the earlier check means this cannot fail.
     */
    private fun markBookAsInMyBooksQuery(book: UserBook, query: UserBookQuery) = MarkBookAsInMyBooksQuery(
        userApiClient = userApiClient,
        getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
        userBook = book,
        bookId = book.bookId,
        userId = query.userId!!
    )
}
