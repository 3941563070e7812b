/*
 * Converts a SurveyAnswered record into a GenericEvent named by its event_type, copying
 * child_gender, child_age_range, amount_of_children and relationship_to_children as properties.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.SurveyAnswered

class SurveyAnsweredGenericMapper {
  fun map(from: SurveyAnswered): GenericEvent {
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "child_gender" to from.child_gender , "child_age_range" to from.child_age_range ,
        "amount_of_children" to from.amount_of_children , "relationship_to_children" to
            from.relationship_to_children
      )
    )
    return to
  }
}
