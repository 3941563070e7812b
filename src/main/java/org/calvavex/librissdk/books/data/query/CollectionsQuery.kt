/*
 * Wraps CollectionsParams in a GET HeaderNetworkQuery and hands it the header interactor. The
 * params supply the endpoint and query pairs for that request.
 */
package org.calvavex.librissdk.books.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery

import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

data class CollectionsQuery(
    private val getBookHeadersInteractor: GetBookHeadersInteractor,
    private val bookParameters: CollectionsParams) :
    HeaderNetworkQuery(NetworkQuery.Method.Get, bookParameters, getBookHeadersInteractor)
