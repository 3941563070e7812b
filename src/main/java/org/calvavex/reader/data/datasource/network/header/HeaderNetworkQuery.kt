/*
 * Base network query that computes its headers at construction. It calls the header interactor
 * with the model's endpoint path and query parameters, so the signing timestamp is fixed when the
 * object is created, not when it is sent.
 */
package org.calvavex.reader.data.datasource.network.header

import com.melreria.kotlin.data.datasource.network.NetworkQuery

open class HeaderNetworkQuery(
    httpMethod: NetworkQuery.Method,
    networkQueryModel: NetworkQueryModel,
    getHeadersInteractor: GetHeadersInteractor,
) : NetworkQuery(
    method = httpMethod,
    path = networkQueryModel.endpointPath,
    urlParams = networkQueryModel.queryParams,
    headers = getHeadersInteractor(networkQueryModel.endpointPath, networkQueryModel.queryParams)
)
