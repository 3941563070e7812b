/*
 * Posts a BookSmartSurveyEntity as JSON to "user/bookSmartSurvey". It authenticates with the user
 * token interactor, not the client one that ResetPasswordQuery uses.
 */
package org.calvavex.usersdk.user.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.bookSmartSurvey.data.entity.BookSmartSurveyEntity

/**
 * The entity is sent as given. This class adds no checks on it and passes no clientKey.
 */
class UpdateUserBooksmartSurveyQuery(userApiClient: String,
                                     getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                                     bookSmartSurveyEntity: BookSmartSurveyEntity
) : UserAuthenticatedQuery(
    userApiClient = userApiClient,
    getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
    method = NetworkQuery.Method.Post.json(bookSmartSurveyEntity),
    path = "user/bookSmartSurvey"
)
