/*
 * Builds an AuthorEntity from a domain Author by copying id and name unchanged, mirroring the
 * entity-to-domain author conversion.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.AuthorEntity
import org.calvavex.librissdk.books.domain.model.Author

internal class AuthorToAuthorEntityMapper :
    Mapper<Author, AuthorEntity> {

    override fun map(from: Author): AuthorEntity {
        return AuthorEntity(
            id = from.id,
            name = from.name,
        )
    }
}
