/*
 * Abstraction for fetching the user's OAuth token; UserAuthenticatedQuery reads its accessToken.
 */
package org.calvavex.usersdk.auth.domain.interactor

import com.melreria.kotlin.library.oauth.domain.model.OAuthToken

interface GetUserOAuthTokenInteractor {
    suspend operator fun invoke(): OAuthToken
}
