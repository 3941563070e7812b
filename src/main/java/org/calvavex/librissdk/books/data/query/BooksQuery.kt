/*
 * An open GET query for book listings that passes any BookParameters and the header interactor
 * straight to HeaderNetworkQuery and adds no behaviour of its own.
 */
package org.calvavex.librissdk.books.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery

import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

open class BooksQuery(getBookHeadersInteractor: GetBookHeadersInteractor, bookParameters: BookParameters)
    : HeaderNetworkQuery(NetworkQuery.Method.Get, bookParameters, getBookHeadersInteractor)
