/*
 * Base for user book network queries: it adds a user id and passes the client, token interactor,
 * method and path straight to the authenticated query.
 */
package org.calvavex.usersdk.userBook.data.query.base

import com.melreria.kotlin.data.datasource.network.NetworkQuery

import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor

/**
 * userId is open so that subclasses such as GetAllUserBooksDbQuery can redeclare it.
 */
open class UserBookNetworkDataQuery(
        open val userId: String,
        userApiClient: String,
        getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
        method: NetworkQuery.Method,
        path: String
) : UserAuthenticatedQuery(userApiClient, getUserOAuthTokenInteractor, method, path)
