package org.calvavex.reader.data.datasource.network.header

interface NetworkQueryModel {
    // https://base-url/books
    val endpointPath: String

    // Query Params for Ktor / Standard implementation
    // For ex. PageSize=20, Order=ASC
    val queryParams: List<Pair<String, String>>
}
