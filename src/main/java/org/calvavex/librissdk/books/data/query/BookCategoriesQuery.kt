/*
 * Sends any BookCategoriesParameters subtype as a GET HeaderNetworkQuery with the
 * GetBookHeadersInteractor; because that type is sealed, the set of possible models is fixed
 * within this module.
 */
package org.calvavex.librissdk.books.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

data class BookCategoriesQuery(
    private val getBookHeadersInteractor: GetBookHeadersInteractor,
    private val parameters: BookCategoriesParameters
) : HeaderNetworkQuery(
    NetworkQuery.Method.Get,
    networkQueryModel = parameters,
    getBookHeadersInteractor,
)
