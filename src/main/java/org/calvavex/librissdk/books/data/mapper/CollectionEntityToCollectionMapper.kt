/*
 * Converts a CollectionEntity into the domain Collection: the id is copied unchanged, and
 * translatableTitle becomes the title through the injected localized-text mapper.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.CollectionEntity
import org.calvavex.librissdk.books.domain.model.Collection
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText

class CollectionEntityToCollectionMapper(
    private val localizedTextEntityToLocalizedTextMapper: Mapper<in LocalizedTextEntity, LocalizedText>
) : Mapper<CollectionEntity, Collection> {
    override fun map(from: CollectionEntity): Collection {
        return Collection(
            id = from.id,
            title = localizedTextEntityToLocalizedTextMapper.map(from.translatableTitle)
        )
    }
}
