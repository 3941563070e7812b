/*
 * Supplies the endpoint path and query pairs one network query needs.
 */
package org.calvavex.librissdk.common.data.datasource.network

interface NetworkQueryModel {

    val endpointPath: String
    val queryParams: List<Pair<String, String>>
}
