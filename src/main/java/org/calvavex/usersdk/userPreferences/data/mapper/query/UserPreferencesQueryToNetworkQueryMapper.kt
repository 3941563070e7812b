/*
 * Chooses the network request for a preferences query, and each request gets the API client string
 * and the OAuth token interactor. Get narrows the request by project and site, and GetAll takes no
 * extra arguments. Put first converts its domain preferences to an entity, so the request carries
 * a three-letter UI language code.
 */
package org.calvavex.usersdk.userPreferences.data.mapper.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userPreferences.data.mapper.UserPreferencesToUserPreferencesEntityMapper
import org.calvavex.usersdk.userPreferences.data.query.network.GetAllUserPreferencesNetworkQuery
import org.calvavex.usersdk.userPreferences.data.query.network.GetUserPreferencesNetworkQuery
import org.calvavex.usersdk.userPreferences.data.query.network.UpdateUserPreferencesNetworkQuery
import org.calvavex.usersdk.userPreferences.domain.query.UserPreferencesQuery

/**
 * userApiClient is a plain String passed unchanged to every network query. GetAllNotSync has no
 * network form: it reaches the else branch and throws IllegalArgumentException. The userId of a
 * Get is not forwarded, and a Put with a null uiLanguageIso2 sends a null language.
 */
class UserPreferencesQueryToNetworkQueryMapper(
    /** INJECTED **/
    private val userApiClient: String,
    private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    private val userPreferencesToUserPreferencesEntityMapper: UserPreferencesToUserPreferencesEntityMapper
) : Mapper<UserPreferencesQuery, NetworkQuery> {

    /** OVERRIDDEN **/
    override fun map(from: UserPreferencesQuery): NetworkQuery = when (from) {
        is UserPreferencesQuery.GetAll -> GetAllUserPreferencesNetworkQuery(userApiClient, getUserOAuthTokenInteractor)
        is UserPreferencesQuery.Get -> GetUserPreferencesNetworkQuery(userApiClient, getUserOAuthTokenInteractor, from.projectId, from.siteId)
        is UserPreferencesQuery.Put -> UpdateUserPreferencesNetworkQuery(userApiClient, getUserOAuthTokenInteractor, userPreferencesToUserPreferencesEntityMapper.map(from.userPreferences))
        else -> throw IllegalArgumentException("Query not supported")
    }
}
