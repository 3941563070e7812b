/*
 * Builds the PUT request that binds an unlock code to a user. The same parameter object supplies
 * the path and, through its userId wrapped in UserIdNetwork, the JSON body, so the two always
 * match.
 */
package org.calvavex.librissdk.experience.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

internal class PutUserInfoQuery(
    getBookHeadersInteractor: GetBookHeadersInteractor,
    bookParameters: BindUnlockCodeAndUser
) : HeaderNetworkQuery(
    NetworkQuery.Method.Put.json(BindUnlockCodeAndUser.UserIdNetwork(bookParameters.userId)),
    bookParameters,
    getBookHeadersInteractor
)
