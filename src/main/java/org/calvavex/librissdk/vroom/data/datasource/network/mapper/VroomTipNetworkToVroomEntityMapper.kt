/*
 * Unwraps a VroomTipsNetwork into its tip entity list through the Mapper interface.
 */
package org.calvavex.librissdk.vroom.data.datasource.network.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.vroom.data.datasource.network.entity.VroomTipsNetwork
import org.calvavex.librissdk.vroom.data.entity.VroomTipEntity

class VroomTipNetworkToVroomEntityMapper: Mapper<VroomTipsNetwork, List<VroomTipEntity>> {
    /**
     * Hands back the wrapped list as is, with no filtering, copying or conversion.
     */
    override fun map(from: VroomTipsNetwork): List<VroomTipEntity> {
        return from.vroomTips
    }
}
