/*
 * Holds the shared default cache lifetime.
 */
package org.calvavex.librissdk.common.data.entity

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object CacheExpireTime {

    /**
     * Three hours converted to whole seconds, which gives 10800.
     */
    val DEFAULT_SECONDS = 3.toDuration(DurationUnit.HOURS).inWholeSeconds
}
