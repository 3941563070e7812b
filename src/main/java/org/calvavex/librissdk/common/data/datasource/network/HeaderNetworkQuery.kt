/*
 * A network query whose headers are computed once, at construction, from the model's path and
 * query pairs, which are also passed on unchanged.
 */
package org.calvavex.librissdk.common.data.datasource.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery

open class HeaderNetworkQuery(
    httpMethod: NetworkQuery.Method,
    networkQueryModel: NetworkQueryModel,
    getHeadersInteractor: GetHeadersInteractor,
    key: String? = null,
) : NetworkQuery(
    httpMethod,
    networkQueryModel.endpointPath,
    networkQueryModel.queryParams,
    getHeadersInteractor(networkQueryModel.endpointPath, networkQueryModel.queryParams),
    key = key
)
