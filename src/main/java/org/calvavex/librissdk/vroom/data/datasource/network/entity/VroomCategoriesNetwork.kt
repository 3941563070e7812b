/*
 * Serializable wrapper whose single vroomCategories field holds the list of category entities.
 */
package org.calvavex.librissdk.vroom.data.datasource.network.entity

import kotlinx.serialization.Serializable
import org.calvavex.librissdk.vroom.data.entity.VroomCategoryEntity

@Serializable
class VroomCategoriesNetwork(
    val vroomCategories: List<VroomCategoryEntity>
)
