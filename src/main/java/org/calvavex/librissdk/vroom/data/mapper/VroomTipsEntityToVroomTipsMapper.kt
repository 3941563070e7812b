/*
 * Maps tip entities to domain tips one by one, preserving order.
 */
package org.calvavex.librissdk.vroom.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.vroom.data.entity.VroomTipEntity
import org.calvavex.librissdk.vroom.domain.model.VroomTip

/**
 * Depends on the concrete tip mapper class rather than the Mapper interface.
 */
internal class VroomTipsEntityToVroomTipsMapper(
    private val vroomTipEntityToVroomTipMapper: VroomTipEntityToVroomTipMapper,
) : Mapper<List<VroomTipEntity>, List<VroomTip>> {

    override fun map(from: List<VroomTipEntity>) = from.map(vroomTipEntityToVroomTipMapper::map)
}
