/*
 * Asks whether a user has liked a book, using a GET to "userbooks/$bookId/likebook". It implements
 * no UserBookDbInterface, and its path differs from the "like" path used by the old like and
 * unlike queries.
 */
package org.calvavex.usersdk.userBook.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery

class IsBookLikedQuery(userApiClient: String,
                       getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                       private val bookId: String,
                       userId: String)
    : UserBookNetworkDataQuery(
        userId, userApiClient, getUserOAuthTokenInteractor,
        NetworkQuery.Method.Get,
        "userbooks/$bookId/likebook"
) {
}
