/*
 * Likes a book with a POST to "userbooks/$bookId/like". It pairs the request with a local lookup
 * of that user's book and a PutUserBooksDbQuery for writing.
 */
package org.calvavex.usersdk.userBook.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookDbInterface
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.data.query.db.GetUserBookDbQuery
import org.calvavex.usersdk.userBook.data.query.db.PutUserBooksDbQuery

/**
 * OldUnlikeBookQuery uses this same path with DELETE, so only the HTTP method tells like from
 * unlike. Passing null to json supplies no UserBook content.
 */
class OldLikeBookQuery(userApiClient: String,
                       getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                       private val bookId: String,
                       userId: String)
    : UserBookNetworkDataQuery(
        userId, userApiClient, getUserOAuthTokenInteractor,
        NetworkQuery.Method.Post.json(null),
        "userbooks/$bookId/like"), UserBookDbInterface {

    override fun getDbQuery() = GetUserBookDbQuery(
            userId = userId,
            bookId = bookId
    )

    override fun putDbQuery() = PutUserBooksDbQuery()
}
