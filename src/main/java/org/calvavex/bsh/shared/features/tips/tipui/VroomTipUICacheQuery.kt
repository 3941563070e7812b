package org.calvavex.bsh.shared.features.tips.tipui

import com.melreria.kotlin.data.query.KeyQuery

/**
 * A query to cache a [VroomTipUI].
 */
class VroomTipUICacheQuery : KeyQuery("cacheVroomTipUI")
