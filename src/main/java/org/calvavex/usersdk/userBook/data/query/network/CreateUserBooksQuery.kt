/*
 * Builds one POST request that sends a whole list of user books to "userbooks/list" for the given
 * user. Each UserBook is converted with toUserBookNetworkBody, so the JSON body is a list of those
 * bodies in the same order as userBooks.
 */
package org.calvavex.usersdk.userBook.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.model.toUserBookNetworkBody

/**
 * An empty userBooks list still builds a request, with an empty list as its body.
 */
class CreateUserBooksQuery(userApiClient: String,
                           getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                           userBooks: List<UserBook>,
                           userId: String)
    : UserBookNetworkDataQuery(
        userId, userApiClient, getUserOAuthTokenInteractor,
        NetworkQuery.Method.Post.json(userBooks.map { it.toUserBookNetworkBody() }),
        "userbooks/list"
) {
}
