/*
 * Pairs a BookLanguages model with a GET HeaderNetworkQuery and the GetBookHeadersInteractor, so
 * the request path is always books/languages with country and project_id parameters.
 */
package org.calvavex.librissdk.books.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

data class BookLanguagesQuery(
    private val getBookHeadersInteractor: GetBookHeadersInteractor,
    private val bookParameters: BookLanguages
) : HeaderNetworkQuery(
    NetworkQuery.Method.Get,
    networkQueryModel = bookParameters,
    getBookHeadersInteractor,
)
