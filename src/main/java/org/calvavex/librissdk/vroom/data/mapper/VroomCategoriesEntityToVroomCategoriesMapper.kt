/*
 * Converts a list of category entities into domain categories by applying the single-category
 * mapper to each element, keeping order and size.
 */
package org.calvavex.librissdk.vroom.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.vroom.data.entity.VroomCategoryEntity
import org.calvavex.librissdk.vroom.domain.model.VroomCategory

internal class VroomCategoriesEntityToVroomCategoriesMapper(
    private val vroomCategoryEntityToVroomCategoryMapper: Mapper<in VroomCategoryEntity, VroomCategory>,
) : Mapper<List<VroomCategoryEntity>, List<VroomCategory>> {

    /**
     * An empty input list yields an empty list.
     */
    override fun map(from: List<VroomCategoryEntity>) = from.map(vroomCategoryEntityToVroomCategoryMapper::map)
}
