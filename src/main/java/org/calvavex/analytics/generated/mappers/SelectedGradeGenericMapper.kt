/*
 * Converts a SelectedGrade record into a GenericEvent named by its event_type, with the grade set
 * id, grade id and grade always present.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.SelectedGrade

class SelectedGradeGenericMapper {
  fun map(from: SelectedGrade): GenericEvent {
    // country is added only when non-null.
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "selected_grade_set_id" to from.selected_grade_set_id , "selected_grade_id" to
            from.selected_grade_id , "grade" to from.grade
      ) + (from.country?.let { mapOf("country" to it) } ?: emptyMap())
    )
    return to
  }
}
