/*
 * AnalyticsEvent class with no properties that serves as the type of AnalyticsEventModel's session
 * field.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class AnalyticsSessionModel : AnalyticsEvent
