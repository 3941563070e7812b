/*
 * Fetches one book of a user with a GET to "userbooks/$bookId". Through UserBookDbInterface it
 * also offers a database lookup keyed by the same user and book ids.
 */
package org.calvavex.usersdk.userBook.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookDbInterface
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.data.query.db.GetUserBookDbQuery

class GetUserBookQuery(userApiClient: String,
                       getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                       private val bookId: String,
                       userId: String)
    : UserBookNetworkDataQuery(
        userId, userApiClient, getUserOAuthTokenInteractor,
        NetworkQuery.Method.Get,
        "userbooks/$bookId"
), UserBookDbInterface {

    /**
     * Every other query here that implements UserBookDbInterface returns a PutUserBooksDbQuery,
     * but this one hands back the interface's own default put query instead.
     */
    override fun putDbQuery() = super.putDbQuery()

    override fun getDbQuery() = GetUserBookDbQuery(
            userId = userId,
            bookId = bookId
    )
}
