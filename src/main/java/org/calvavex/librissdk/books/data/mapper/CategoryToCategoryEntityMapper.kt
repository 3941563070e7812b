/*
 * Turns a domain Category into a category entity, the reverse of the entity-to-category mapper.
 * The integer color becomes text through Color.toHexColor, and the localized name goes through the
 * injected mapper.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.CategoryEntity
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.internal.Color

internal class CategoryToCategoryEntityMapper(private val localizedTextMapper: Mapper<in LocalizedText, LocalizedTextEntity>) : Mapper<Category, CategoryEntity> {

    override fun map(from: Category): CategoryEntity {
        // Children are converted by recursing into this method, so every level of the tree is
        // written, and a null child list stays null rather than becoming empty.
        return CategoryEntity(
                id = from.id,
                name = localizedTextMapper.map(from.name),
                parentId = from.parentId,
                slug = from.slug,
                color = Color.toHexColor(from.color),
                iconUrl = from.iconUrl,
                children = from.children?.map(this::map))
    }
}
