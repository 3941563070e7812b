/*
 * Removes a like with a DELETE to "userbooks/$bookId/like", the same path that OldLikeBookQuery
 * posts to. It offers the same database pair: a lookup by user and book id, and a
 * PutUserBooksDbQuery.
 */
package org.calvavex.usersdk.userBook.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookDbInterface
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.data.query.db.GetUserBookDbQuery
import org.calvavex.usersdk.userBook.data.query.db.PutUserBooksDbQuery

/**
 * bookId "42" gives "userbooks/42/like", which is not the "likebook" path that IsBookLikedQuery
 * reads from.
 */
class OldUnlikeBookQuery(userApiClient: String,
                         getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                         private val bookId: String,
                         userId: String)
    : UserBookNetworkDataQuery(
        userId, userApiClient, getUserOAuthTokenInteractor,
        NetworkQuery.Method.Delete,
        "userbooks/$bookId/like"
), UserBookDbInterface {

    override fun getDbQuery() = GetUserBookDbQuery(
            userId = userId,
            bookId = bookId
    )

    override fun putDbQuery() = PutUserBooksDbQuery()
}
