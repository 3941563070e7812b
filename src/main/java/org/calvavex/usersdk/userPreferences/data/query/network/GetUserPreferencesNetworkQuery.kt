/*
 * Authenticated GET for one project's preferences, narrowed further by site when a site id is
 * given.
 */
package org.calvavex.usersdk.userPreferences.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery

import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor

/**
 * Path example: projectId 7 with siteId 3 gives /user/projectPreferences/7/3, while a null siteId
 * gives /user/projectPreferences/7.
 */
class GetUserPreferencesNetworkQuery(
    userApiClient: String,
    getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    projectId: Long,
    siteId: Long?
) : UserAuthenticatedQuery(
    userApiClient,
    getUserOAuthTokenInteractor,
    NetworkQuery.Method.Get,
    if (siteId != null) "/user/projectPreferences/$projectId/$siteId" else "/user/projectPreferences/$projectId"
)
