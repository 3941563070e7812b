/*
 * Adapts two network sources into one book data source. A single lookup goes straight to the
 * entity source, while a list lookup fetches a wrapped response and returns its book list.
 */
package org.calvavex.librissdk.books.data.datasource.network.datasource

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.query.Query

import org.calvavex.librissdk.books.data.datasource.network.entity.BooksNetwork
import org.calvavex.librissdk.books.data.entity.BookEntity

class GetBookNetworkDatasource(
        private val getBookNetworkDataSource: GetNetworkDataSource<BookEntity>,
        private val getBooksNetworkDataSource: GetNetworkDataSource<BooksNetwork>)
    : GetDataSource<BookEntity> {

    override suspend fun get(query: Query) = getBookNetworkDataSource.get(query)
    /**
     * The query is passed on unchanged, and the wrapper is dropped before callers see the result.
     */
    override suspend fun getAll(query: Query): List<BookEntity> {
        return getBooksNetworkDataSource.get(query).books
    }

}
