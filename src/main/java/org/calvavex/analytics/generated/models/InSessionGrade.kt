/*
 * Records a grade chosen during a session by set id, grade id and name; event_type must be
 * supplied.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class InSessionGrade(
    val in_session_selected_grade_set_id: Int,
    val in_session_selected_grade_id: Int,
    val in_session_selected_grade_name: String,
    val event_type: String
) : AnalyticsEvent
