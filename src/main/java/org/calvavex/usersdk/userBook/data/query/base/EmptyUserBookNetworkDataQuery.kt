package org.calvavex.usersdk.userBook.data.query.base

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import com.melreria.kotlin.library.oauth.domain.model.OAuthToken

import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor

// Query that never reaches the network: empty client and an empty token, path is "key-userId"
open class EmptyUserBookNetworkDataQuery(
        userId: String,
        key: String
) : UserBookNetworkDataQuery(
        userId = userId,
        userApiClient = "",
        getUserOAuthTokenInteractor = object : GetUserOAuthTokenInteractor {
            /**
             * Returns a token without any lookup, so building or running this query never waits on
             * authentication.
             */
            override suspend fun invoke(): OAuthToken {
                return OAuthToken("", "", 0L, null, emptyList())
            }
        },
        method = NetworkQuery.Method.Get,
        path = "$key-$userId"
)
