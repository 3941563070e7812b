/*
 * Unwraps the network books response into the entity list by returning its books property as is,
 * with no per-item mapping.
 */
package org.calvavex.librissdk.books.data.datasource.network.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.datasource.network.entity.BooksNetwork
import org.calvavex.librissdk.books.data.entity.BookEntity

class BookNetworkToBooksEntityListMapper: Mapper<BooksNetwork, List<BookEntity>> {
    override fun map(from: BooksNetwork): List<BookEntity> {
        return from.books
    }
}
