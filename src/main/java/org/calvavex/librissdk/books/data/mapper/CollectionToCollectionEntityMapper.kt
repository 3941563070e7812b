/*
 * Converts a domain Collection into a CollectionEntity, the reverse of
 * CollectionEntityToCollectionMapper: the id is copied, and the title is turned into
 * translatableTitle by the injected mapper.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.CollectionEntity
import org.calvavex.librissdk.books.domain.model.Collection
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText

class CollectionToCollectionEntityMapper(
    private val localizedTextToLocalizedTextEntityMapper: Mapper<in LocalizedText, LocalizedTextEntity>
) : Mapper<Collection, CollectionEntity> {
    override fun map(from: Collection): CollectionEntity {
        return CollectionEntity(
            id = from.id,
            translatableTitle = localizedTextToLocalizedTextEntityMapper.map(from.title)
        )
    }
}
