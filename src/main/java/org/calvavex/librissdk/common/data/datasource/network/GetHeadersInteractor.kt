/*
 * Contract for building header pairs from an endpoint path and query pairs.
 */
package org.calvavex.librissdk.common.data.datasource.network

interface GetHeadersInteractor {

    operator fun invoke(
        endpointPath: String,
        queryParams: List<Pair<String, String>>,
    ): List<Pair<String, String>>
}
