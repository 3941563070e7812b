/*
 * Unwraps a VroomCategoriesNetwork into its category entity list through the Mapper interface.
 */
package org.calvavex.librissdk.vroom.data.datasource.network.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.vroom.data.datasource.network.entity.VroomCategoriesNetwork
import org.calvavex.librissdk.vroom.data.entity.VroomCategoryEntity

class VroomCategoriesNetworkToVroomCategoryMapper: Mapper<VroomCategoriesNetwork, List<VroomCategoryEntity>> {
    /**
     * Returns the wrapped list itself, not a copy, so an empty payload list maps to an empty
     * result.
     */
    override fun map(from: VroomCategoriesNetwork): List<VroomCategoryEntity> {
        return from.vroomCategories
    }
}
