package org.calvavex.analytics

/**
 * Marker subtype of Analytics that adds no members of its own.
 */
interface ClevertapAnalytics: Analytics
