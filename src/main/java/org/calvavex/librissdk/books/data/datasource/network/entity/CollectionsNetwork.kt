/*
 * Serializable collections response; offset and limit are part of its serialized form, but only
 * the collection list is exposed, through getCollections.
 */
package org.calvavex.librissdk.books.data.datasource.network.entity

import kotlinx.serialization.Serializable

import org.calvavex.librissdk.books.data.entity.CollectionEntity

@Serializable
class CollectionsNetwork(
        private val offset: Int,
        private val limit: Int,
        private val collections: List<CollectionEntity>) {

    fun getCollections(): List<CollectionEntity> {
        return collections
    }
}
