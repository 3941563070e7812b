/*
 * Turns a BookState into a database row by copying its id, version and creation time; the user id
 * is not taken from the input.
 */
package org.calvavex.librarybookstate.data.mapper

import bookUser.BookUserDb
import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librarybookstate.model.BookState

class BookStateToBookUserDbMapper : Mapper<BookState, BookUserDb> {
    override fun map(from: BookState) = BookUserDb(
        bookId = from.id,
        bookVersion = from.version,
        userId = "",
        createdAt = from.createdAt,
    )
}
