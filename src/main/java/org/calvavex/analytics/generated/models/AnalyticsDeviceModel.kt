/*
 * Empty AnalyticsEvent implementation that serves as the type of AnalyticsEventModel's device
 * field.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class AnalyticsDeviceModel : AnalyticsEvent
