/*
 * Turns a PublisherEntity into a domain Publisher by copying its id and name directly.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.PublisherEntity
import org.calvavex.librissdk.books.domain.model.Publisher

/**
 * Holds no state; nothing is checked or changed, so any id or name passes through unchanged.
 */
class PublisherEntityToPublisherMapper : Mapper<PublisherEntity, Publisher> {
    override fun map(from: PublisherEntity): Publisher {
        return Publisher(id = from.id, name = from.name)
    }
}
