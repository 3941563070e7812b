/*
 * Analytics event payload carrying the WhatsApp deep link; event_type defaults to its class name.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class WhatsAppIconClicked(
    val whatsAppDeepLink: String,
    val event_type: String = "WhatsAppIconClicked"
) : AnalyticsEvent
