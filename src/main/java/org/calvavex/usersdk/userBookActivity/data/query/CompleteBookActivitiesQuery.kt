/*
 * Describes an authenticated POST to user/completeBookActivities that carries a list of activity
 * entities as its JSON body.
 */
package org.calvavex.usersdk.userBookActivity.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userBookActivity.data.entity.UserBookActivityEntity

/**
 * Each entity is encoded with activityId as the id key and without isSynchronized.
 */
class CompleteBookActivitiesQuery(
  userApiClient: String,
  getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
  userBookActivityEntity: List<UserBookActivityEntity>
) : UserAuthenticatedQuery(
  userApiClient = userApiClient,
  getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
  method = NetworkQuery.Method.Post.json(item = userBookActivityEntity),
  path = "user/completeBookActivities"
)
