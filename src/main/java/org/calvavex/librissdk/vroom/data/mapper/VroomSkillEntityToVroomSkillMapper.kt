/*
 * Maps a skill entity to its domain form, converting only the title through the injected
 * localized-text mapper.
 */
package org.calvavex.librissdk.vroom.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import kotlinx.datetime.Clock
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.vroom.data.entity.VroomSkillEntity
import org.calvavex.librissdk.vroom.domain.model.VroomSkill

internal class VroomSkillEntityToVroomSkillMapper(
    private val localizedTextEntityToLocalizedTextMapper: Mapper<in LocalizedTextEntity, LocalizedText>,
) : Mapper<VroomSkillEntity, VroomSkill> {

    /**
     * Missing creation or update times default to the current instant, each read on its own, so
     * the two may differ slightly.
     */
    override fun map(from: VroomSkillEntity) = VroomSkill(
        id = from.id,
        title = from.title.run(localizedTextEntityToLocalizedTextMapper::map),
        createdAt = from.createdAt ?: Clock.System.now(),
        updatedAt = from.updatedAt ?: Clock.System.now(),
    )
}
