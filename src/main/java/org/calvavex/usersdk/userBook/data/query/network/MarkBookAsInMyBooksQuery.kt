/*
 * Sends a PUT to "userbooks/$bookId/inMyBooks", with the given UserBook converted by
 * toUserBookNetworkBody as the JSON body.
 */
package org.calvavex.usersdk.userBook.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.model.toUserBookNetworkBody

/**
 * This query uses PUT, while the finish and in-progress queries use POST. It also has no database
 * queries, so it gives no local lookup or write.
 */
class MarkBookAsInMyBooksQuery(userApiClient: String,
                               getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                               private val userBook: UserBook,
                               private val bookId: String,
                               userId: String)
    : UserBookNetworkDataQuery(
        userId, userApiClient, getUserOAuthTokenInteractor,
        NetworkQuery.Method.Put.json(userBook.toUserBookNetworkBody()),
        "userbooks/$bookId/inMyBooks"
) {
}
