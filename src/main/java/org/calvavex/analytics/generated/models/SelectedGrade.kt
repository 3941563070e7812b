/*
 * Analytics event carrying the chosen grade set id, grade id and grade label, with an optional
 * country.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class SelectedGrade(
        val selected_grade_set_id: Int,
        val selected_grade_id: Int,
        val grade: String,
        val country: String? = null,
        val event_type: String = "SelectedGrade"
) : AnalyticsEvent
