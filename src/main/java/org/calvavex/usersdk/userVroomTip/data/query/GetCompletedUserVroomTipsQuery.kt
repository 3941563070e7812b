/*
 * Authenticated GET to user/completedTips with no body and no profile argument. The client and
 * token interactor go unchanged to UserAuthenticatedQuery, and this class fixes the method and
 * path.
 */
package org.calvavex.usersdk.userVroomTip.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor

class GetCompletedUserVroomTipsQuery(
    userApiClient: String,
    getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor
) : UserAuthenticatedQuery(
    userApiClient = userApiClient,
    getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
    method = NetworkQuery.Method.Get,
    path = "user/completedTips"
)
