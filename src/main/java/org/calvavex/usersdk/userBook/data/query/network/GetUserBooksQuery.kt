/*
 * Fetches all books of a user with a GET to "userbooks" and pairs it with local queries.
 * getDbQuery reads the user's stored books with Filter.ALL, and putDbQuery writes books with
 * PutUserBooksDbQuery.
 */
package org.calvavex.usersdk.userBook.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookDbInterface
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.data.query.db.GetAllUserBooksDbQuery
import org.calvavex.usersdk.userBook.data.query.db.PutUserBooksDbQuery

class GetUserBooksQuery(userApiClient: String,
                        getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                        userId: String)
    : UserBookNetworkDataQuery(
        userId, userApiClient, getUserOAuthTokenInteractor,
        NetworkQuery.Method.Get,
        "userbooks"
), UserBookDbInterface {

    /**
     * Only userId keys this read, since this request names no single book id.
     */
    override fun getDbQuery() = GetAllUserBooksDbQuery(
            userId = userId,
            filter = GetAllUserBooksDbQuery.Filter.ALL
    )

    override fun putDbQuery() = PutUserBooksDbQuery()
}
