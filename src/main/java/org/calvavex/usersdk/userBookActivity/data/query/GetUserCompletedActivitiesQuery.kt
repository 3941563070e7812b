/*
 * Describes an authenticated GET to user/userCompletedActivities with no body; only the client
 * string and token interactor vary per instance.
 */
package org.calvavex.usersdk.userBookActivity.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor

/**
 * Differs from CompleteBookActivitiesQuery only in its method, its path and the absent payload.
 */
class GetUserCompletedActivitiesQuery(
  userApiClient: String,
  getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor
) : UserAuthenticatedQuery(
  userApiClient = userApiClient,
  getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
  method = NetworkQuery.Method.Get,
  path = "user/userCompletedActivities"
)
