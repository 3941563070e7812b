/*
 * Carries one banner id as an AnalyticsEvent whose event_type defaults to "BannerClicked".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class BannerClicked(

        /** banner_id: Banner ID */
        val banner_id: String,

    val event_type: String = "BannerClicked"
) : AnalyticsEvent
