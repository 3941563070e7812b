/*
 * Authenticated POST to user/completeTips whose JSON body is the given entity list. The API client
 * and the token interactor pass straight to UserAuthenticatedQuery, and this class fixes the
 * method and path.
 */
package org.calvavex.usersdk.userVroomTip.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userVroomTip.data.entity.UserVroomTipEntity

class CompleteVroomTipsQuery(
    userApiClient: String,
    getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    userVroomTipEntityList: List<UserVroomTipEntity>
) : UserAuthenticatedQuery(
    userApiClient = userApiClient,
    getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
    method = NetworkQuery.Method.Post.json(userVroomTipEntityList),
    path = "user/completeTips"
)
