/*
 * Builds a DELETE request for one book of a user, with the book id placed in the path, so bookId
 * "42" gives "userbooks/delete/42".
 */
package org.calvavex.usersdk.userBook.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery

/**
 * No body is sent, and no local database queries are attached to this request.
 */
class DeleteUserBookQuery(userApiClient: String,
                          getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                          bookId: String,
                          userId: String)
    : UserBookNetworkDataQuery(
        userId, userApiClient, getUserOAuthTokenInteractor,
        NetworkQuery.Method.Delete,
        "userbooks/delete/$bookId"
) {
}
