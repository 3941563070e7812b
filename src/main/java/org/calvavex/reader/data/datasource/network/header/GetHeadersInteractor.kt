package org.calvavex.reader.data.datasource.network.header

/**
 * Computes the request headers for an endpoint path and its query parameters, returned as
 * name-value pairs.
 */
interface GetHeadersInteractor {
    operator fun invoke(
        endpointPath: String,
        queryParams: List<Pair<String, String>>,
    ): List<Pair<String, String>>
}
