/*
 * Describes a DELETE request to userbooks/<bookId>/like for one user, built on the shared
 * user-book network query. It also supplies the database queries that go with that request: a get
 * keyed by user and book id, and a put with no arguments.
 */
package org.calvavex.usersdk.userBook.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookDbInterface
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.data.query.db.GetUserBookDbQuery
import org.calvavex.usersdk.userBook.data.query.db.PutUserBooksDbQuery

class OldUnlikeBook(
    userApiClient: String,
    getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    private val bookId: String,
    userId: String
) : UserBookNetworkDataQuery(
    userId = userId,
    userApiClient = userApiClient,
    getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
    method = NetworkQuery.Method.Delete,
    path = "userbooks/$bookId/like"
), UserBookDbInterface {

    //region UserBookDbInterface implementation
    override fun getDbQuery(): GetUserBookDbQuery {
        // userId comes from the base class. bookId is kept as a private field here because the
        // base class only receives it inside the path string.
        return GetUserBookDbQuery(userId = userId, bookId = bookId)
    }
    override fun putDbQuery(): PutUserBooksDbQuery {
        return PutUserBooksDbQuery()
    }
    //endregion
}
