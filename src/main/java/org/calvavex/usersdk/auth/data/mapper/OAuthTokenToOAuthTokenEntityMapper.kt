/*
 * Converts a domain OAuthToken into a storable entity, copying the access token, type, expiry and
 * refresh token by position.
 */
package org.calvavex.usersdk.auth.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.library.oauth.domain.model.OAuthToken
import org.calvavex.usersdk.auth.data.entity.OAuthTokenEntity

class OAuthTokenToOAuthTokenEntityMapper : Mapper<OAuthToken, OAuthTokenEntity> {

    /**
     * The token's scopes are not passed to the entity here, so they are dropped on this
     * conversion.
     */
    override fun map(from: OAuthToken): OAuthTokenEntity = OAuthTokenEntity(
            from.accessToken,
            from.tokenType,
            from.expiresIn,
            from.refreshToken,
    )

}
