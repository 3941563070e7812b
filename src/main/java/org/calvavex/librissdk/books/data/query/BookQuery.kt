/*
 * Describes a GET request for a single book, built on HeaderNetworkQuery from the book parameters,
 * the header interactor and a key string made of the method and the book id. Two queries are
 * equal, and hash alike, only when both the interactor and the parameters are equal.
 */
package org.calvavex.librissdk.books.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery

import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

class BookQuery(private val getBookHeadersInteractor: GetBookHeadersInteractor,
                private val bookParameters: BookParams)
    : HeaderNetworkQuery(NetworkQuery.Method.Get, bookParameters, getBookHeadersInteractor,
                         "${NetworkQuery.Method.Get}/${bookParameters.bookId}") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookQuery) return false
        if (getBookHeadersInteractor != other.getBookHeadersInteractor) return false
        if (bookParameters != other.bookParameters) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal queries always give equal
        // hash codes.
        var result = getBookHeadersInteractor.hashCode()
        result = 31 * result + bookParameters.hashCode()
        return result
    }

    override fun toString(): String = "BookQuery(getBookHeadersInteractor=$getBookHeadersInteractor, bookParameters=$bookParameters)"
}
