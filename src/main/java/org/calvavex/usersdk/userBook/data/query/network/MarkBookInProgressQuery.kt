/*
 * Marks a user's book as in progress with a POST to "userbooks/$bookId/inProgress". Through
 * UserBookDbInterface it also supplies a lookup of that book for the user and a
 * PutUserBooksDbQuery for storing books.
 */
package org.calvavex.usersdk.userBook.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookDbInterface
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.data.query.db.GetUserBookDbQuery
import org.calvavex.usersdk.userBook.data.query.db.PutUserBooksDbQuery

/**
 * null is passed to json, so no UserBook content is supplied, and the path alone names the target.
 * For example, bookId "7" gives "userbooks/7/inProgress".
 */
class MarkBookInProgressQuery(userApiClient: String,
                              getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                              private val bookId: String,
                              userId: String)
    : UserBookNetworkDataQuery(
        userId, userApiClient, getUserOAuthTokenInteractor,
        NetworkQuery.Method.Post.json(null),
        "userbooks/$bookId/inProgress"
), UserBookDbInterface {
    override fun getDbQuery() = GetUserBookDbQuery(
            userId = userId,
            bookId = bookId
    )

    override fun putDbQuery() = PutUserBooksDbQuery()
}
