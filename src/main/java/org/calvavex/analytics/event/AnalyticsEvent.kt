package org.calvavex.analytics.event

/**
 * A typed analytics event. Each generated model names itself in its own event_type, which the
 * GenericEventMapperFactory reads from the concrete type.
 */
interface AnalyticsEvent
