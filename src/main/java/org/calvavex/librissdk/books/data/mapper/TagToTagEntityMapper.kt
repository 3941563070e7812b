/*
 * Builds a TagEntity from a domain Tag by copying id, name, slug, createdAt and updatedAt field
 * for field.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.TagEntity
import org.calvavex.librissdk.books.domain.model.Tag

class TagToTagEntityMapper: Mapper<Tag, TagEntity> {
    override fun map(from: Tag): TagEntity {
        return TagEntity(
            id = from.id,
            name = from.name,
            slug = from.slug,
            createdAt = from.createdAt,
            updatedAt = from.updatedAt
        )
    }
}
