/*
 * Converts a stored token entity into the domain OAuthToken, turning the entity's single optional
 * scope into a scope list.
 */
package org.calvavex.usersdk.auth.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.library.oauth.domain.model.OAuthToken
import org.calvavex.usersdk.auth.data.entity.OAuthTokenEntity

class OAuthTokenEntityToOAuthTokenMapper : Mapper<OAuthTokenEntity, OAuthToken> {

    /**
     * A null scope yields an empty list. Any other value, even an empty string, yields a
     * one-element list.
     */
    override fun map(from: OAuthTokenEntity): OAuthToken =
        OAuthToken(from.accessToken, from.tokenType, from.expiresIn, from.refreshToken,
                scopes = if (from.scope == null) emptyList() else listOf(from.scope))

}
