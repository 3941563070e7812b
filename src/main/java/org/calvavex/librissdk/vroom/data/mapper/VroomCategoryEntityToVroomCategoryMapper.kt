/*
 * Builds one domain category from its entity, converting localized texts, skills and tips through
 * injected mappers and filling missing values with defaults.
 */
package org.calvavex.librissdk.vroom.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import kotlinx.datetime.Clock
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.vroom.data.entity.VroomCategoryEntity
import org.calvavex.librissdk.vroom.data.entity.VroomSkillEntity
import org.calvavex.librissdk.vroom.data.entity.VroomTipEntity
import org.calvavex.librissdk.vroom.domain.model.VroomCategory
import org.calvavex.librissdk.vroom.domain.model.VroomSkill
import org.calvavex.librissdk.vroom.domain.model.VroomTip

internal class VroomCategoryEntityToVroomCategoryMapper(
    private val localizedTextEntityToLocalizedTextMapper: Mapper<in LocalizedTextEntity, LocalizedText>,
    private val vroomTipEntityToVroomTipMapper: Mapper<in VroomTipEntity, VroomTip>,
    private val vroomSkillEntityToVroomSkillMapper: Mapper<in VroomSkillEntity, VroomSkill>,
) : Mapper<VroomCategoryEntity, VroomCategory> {

    /**
     * Null skills or tips become empty lists, and a missing creation or update time becomes the
     * current instant, read separately for each field. For totalTips, loaded tips win when the
     * list is non-empty. Three tips with a reported total of ten gives 3. No tips with a total of
     * 5 gives 5. Empty tips with a null total gives 0.
     */
    override fun map(from: VroomCategoryEntity) = VroomCategory(
        id = from.id,
        code = from.code,
        title = from.title.run(localizedTextEntityToLocalizedTextMapper::map),
        description = from.description.run(localizedTextEntityToLocalizedTextMapper::map),
        icon = from.icon,
        image = from.image,
        skills = from.skills
            ?.map(vroomSkillEntityToVroomSkillMapper::map)
            .orEmpty(),
        tips = from.tips
            ?.map(vroomTipEntityToVroomTipMapper::map)
            .orEmpty(),
        // Prefer the number of loaded tips; fall back to the reported total
        totalTips = if (from.totalTips == 0 && from.tips?.size == 0) 0 else {
            (from.tips?.takeIf(List<*>::isNotEmpty)?.size ?: from.totalTips) ?: 0
        },
        createdAt = from.createdAt ?: Clock.System.now(),
        updatedAt = from.updatedAt ?: Clock.System.now(),
    )
}
