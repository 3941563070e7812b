/*
 * Turns a stored row into a BookState with its id, version and creation time; the row's user id is
 * dropped.
 */
package org.calvavex.librarybookstate.data.mapper

import bookUser.BookUserDb
import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librarybookstate.model.BookState

class BookUserDbToBookStateMapper : Mapper<BookUserDb, BookState> {
    override fun map(from: BookUserDb) = BookState(
        id = from.bookId,
        createdAt = from.createdAt,
        version = from.bookVersion,
    )
}
