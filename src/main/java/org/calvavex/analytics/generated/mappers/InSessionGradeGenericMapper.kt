/*
 * Builds a GenericEvent from an InSessionGrade, using its event_type as the event name and copying
 * the three in-session grade fields under keys that match their field names.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.InSessionGrade

class InSessionGradeGenericMapper {
  fun map(from: InSessionGrade): GenericEvent {
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "in_session_selected_grade_set_id" to from.in_session_selected_grade_set_id ,
        "in_session_selected_grade_id" to from.in_session_selected_grade_id ,
        "in_session_selected_grade_name" to from.in_session_selected_grade_name
      )
    )
    return to
  }
}
