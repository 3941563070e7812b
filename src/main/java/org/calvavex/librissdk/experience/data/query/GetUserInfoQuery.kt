/*
 * Builds a GET request from any user-info parameter set by handing it, with the header interactor,
 * to HeaderNetworkQuery, so one query class serves lookups by unlock code or by user details.
 */
package org.calvavex.librissdk.experience.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

internal class GetUserInfoQuery(
    getBookHeadersInteractor: GetBookHeadersInteractor,
    bookParameters: GetUserInfoParameters
) : HeaderNetworkQuery(
    NetworkQuery.Method.Get,
    bookParameters,
    getBookHeadersInteractor
)
