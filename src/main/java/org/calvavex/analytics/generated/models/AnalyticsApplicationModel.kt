/*
 * Marker class with no properties that implements AnalyticsEvent and serves as the type of
 * AnalyticsEventModel's application field.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class AnalyticsApplicationModel : AnalyticsEvent
