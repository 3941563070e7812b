/*
 * Turns a domain Publisher into a PublisherEntity by copying its id and name directly.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.PublisherEntity
import org.calvavex.librissdk.books.domain.model.Publisher

/**
 * Holds no state and mirrors PublisherEntityToPublisherMapper field for field, so a round trip
 * returns equal values.
 */
class PublisherToPublisherEntityMapper : Mapper<Publisher, PublisherEntity> {
    override fun map(from: Publisher): PublisherEntity {
        return PublisherEntity(id = from.id, name = from.name)
    }
}
