/*
 * Turns a category entity into the domain Category, mapping its localized name through the
 * injected mapper and converting the stored color text into an integer color.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.CategoryEntity
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.internal.Color

internal class CategoryEntityToCategoryMapper(private val localizedTextMapper: Mapper<in LocalizedTextEntity, LocalizedText>) : Mapper<CategoryEntity, Category> {

    override fun map(from: CategoryEntity): Category {
        // The color parser receives the stored text with a "#" prepended. Children are mapped by
        // calling this same method, so the whole tree is converted, and a null child list stays
        // null.
        return Category(id = from.id,
                name = localizedTextMapper.map(from.name),
                parentId = from.parentId,
                slug = from.slug,
                color = Color.toIntColor("#${from.color}"),
                iconUrl = from.iconUrl,
                children = from.children?.map(this::map))
    }
}
