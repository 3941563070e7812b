/*
 * Builds a domain Tag from a TagEntity by copying id, name, slug, createdAt and updatedAt field
 * for field.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.TagEntity
import org.calvavex.librissdk.books.domain.model.Tag

class TagEntityToTagMapper : Mapper<TagEntity, Tag> {
    override fun map(from: TagEntity): Tag {
        return Tag(
            id = from.id,
            name = from.name,
            slug = from.slug,
            createdAt = from.createdAt,
            updatedAt = from.updatedAt
        )
    }
}
