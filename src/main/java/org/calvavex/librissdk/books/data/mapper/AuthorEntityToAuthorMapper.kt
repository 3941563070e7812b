/*
 * Converts a stored AuthorEntity into the domain Author by copying id and name; any other entity
 * data is not carried over.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.AuthorEntity
import org.calvavex.librissdk.books.domain.model.Author

internal class AuthorEntityToAuthorMapper :
    Mapper<AuthorEntity, Author> {

    override fun map(from: AuthorEntity): Author {
        return Author(
            id = from.id,
            name = from.name,
        )
    }
}
