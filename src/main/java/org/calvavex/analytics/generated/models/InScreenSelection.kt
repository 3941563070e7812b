/*
 * Records a list choice on a screen; no parameter has a default, so every value, including
 * event_type and nulls, must be passed.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class InScreenSelection(
    val screen_name: String, 
    val list_name: String?, 
    val list_selection: String?, 
    val list_options: String?, 
    val country: String?, 
    val event_type: String
) : AnalyticsEvent
