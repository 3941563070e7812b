/*
 * Copies a stored book filter entity into the domain BookFilter one field at a time, with no
 * conversion, defaults or nested mappers, so a field added to either type needs a line here.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.BookFilterEntity
import org.calvavex.librissdk.books.domain.model.BookFilter

internal class BookFilterEntityToBookFilterMapper : Mapper<BookFilterEntity, BookFilter> {

    override fun map(from: BookFilterEntity): BookFilter = BookFilter(
            id = from.id,
            table = from.table,
            value = from.value,
            column = from.column,
            operator = from.operator,
            included = from.included,
            logicalOperator = from.logicalOperator)
}
