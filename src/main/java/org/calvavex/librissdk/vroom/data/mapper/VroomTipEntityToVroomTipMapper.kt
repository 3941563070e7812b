/*
 * Converts a tip entity into a domain tip, running every localized field through the text mapper
 * and building the tip's category inline instead of with the category mapper. Skills, both the
 * tip's and its category's, go through the injected skill mapper.
 */
package org.calvavex.librissdk.vroom.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.data.mapper.map
import kotlinx.datetime.Clock
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.vroom.data.entity.VroomTipEntity
import org.calvavex.librissdk.vroom.data.entity.VroomSkillEntity
import org.calvavex.librissdk.vroom.domain.model.VroomCategory
import org.calvavex.librissdk.vroom.domain.model.VroomSkill
import org.calvavex.librissdk.vroom.domain.model.VroomTip

internal class VroomTipEntityToVroomTipMapper(
    private val localizedTextEntityToLocalizedTextMapper: Mapper<in LocalizedTextEntity, LocalizedText>,
    private val vroomSkillEntityToVroomSkillMapper: Mapper<in VroomSkillEntity, VroomSkill>,
) : Mapper<VroomTipEntity, VroomTip> {

    /**
     * Optional texts such as the background and the audio file stay null when absent rather than
     * being mapped. Unlike the category mapper, the nested category's totalTips is taken only from
     * the reported total, defaulting to 0, since no tips list is consulted. The tip's own skills
     * are passed whole to the map extension imported from the mapper library. Age bounds, audio
     * language and the completion flag are copied unchanged. Missing timestamps on the tip and its
     * category default to the current instant.
     */
    override fun map(from: VroomTipEntity) = VroomTip(
        id = from.id,
        title = from.title.run(localizedTextEntityToLocalizedTextMapper::map),
        // The nested category carries no tips of its own
        vroomCategory = from.vroomCategory.let { vroomCategory ->
            VroomCategory(
                id = vroomCategory.id,
                code = vroomCategory.code,
                title = vroomCategory.title.run(localizedTextEntityToLocalizedTextMapper::map),
                description = vroomCategory.description.run(localizedTextEntityToLocalizedTextMapper::map),
                icon = vroomCategory.icon,
                image = vroomCategory.image,
                skills = vroomCategory.skills
                    ?.map(vroomSkillEntityToVroomSkillMapper::map)
                    .orEmpty(),
                tips = emptyList(),
                totalTips = vroomCategory.totalTips ?: 0,
                createdAt = vroomCategory.createdAt ?: Clock.System.now(),
                updatedAt = vroomCategory.updatedAt ?: Clock.System.now(),
            )
        },
        vroomSkills = vroomSkillEntityToVroomSkillMapper.map(from.vroomSkills),
        description = from.description.run(localizedTextEntityToLocalizedTextMapper::map),
        brainyBackground = from.brainyBackground?.run(localizedTextEntityToLocalizedTextMapper::map),
        minAge = from.minAge,
        maxAge = from.maxAge,
        audioFile = from.audioFile?.run(localizedTextEntityToLocalizedTextMapper::map),
        audioLanguage = from.audioLanguage,
        completed = from.completed,
        createdAt = from.createdAt ?: Clock.System.now(),
        updatedAt = from.updatedAt ?: Clock.System.now(),
    )
}
