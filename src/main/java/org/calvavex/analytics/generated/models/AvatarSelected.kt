/*
 * Carries one avatar id as an AnalyticsEvent whose event_type defaults to "AvatarSelected".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class AvatarSelected(

        /** avatar_id: selected avatar id */
        val avatar_id: String,

    val event_type: String = "AvatarSelected"
) : AnalyticsEvent
