/*
 * Describes a GET request to the "user" path that is authenticated through the user token
 * interactor. Callers supply only the API client string and that interactor.
 */
package org.calvavex.usersdk.user.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor

/**
 * The clientKey "user" is the same string SaveUserQuery uses as its key.
 */
class GetUserQuery(userApiClient: String,
                   getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor) : UserAuthenticatedQuery(
        userApiClient = userApiClient,
        getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
        method = NetworkQuery.Method.Get,
        path = "user",
        clientKey = "user"
)
