/*
 * Records a full view of a tip and whether its audio was enabled.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class FullviewTip(
        val tip_id: String,
        val is_tip_audio_enabled: Boolean,
        val event_type: String = "FullviewTip"
) : AnalyticsEvent
