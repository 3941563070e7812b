/*
 * Exposes the collection list a network response already holds as data-layer collection entities,
 * with no per-item conversion or filtering in between.
 */
package org.calvavex.librissdk.books.data.datasource.network.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.datasource.network.entity.CollectionsNetwork
import org.calvavex.librissdk.books.data.entity.CollectionEntity

class CollectionNetworkToCollectionEntityMapper : Mapper<CollectionsNetwork, List<CollectionEntity>> {

    override fun map(from: CollectionsNetwork): List<CollectionEntity> {
        // The result is whatever list the response object returns, so an empty response yields an
        // empty list.
        return from.getCollections()
    }
}
