/*
 * Hands out the internal AnalyticsModule singleton typed only as AnalyticsComponent.
 */
package org.calvavex.render.di

fun analyticsComponent(): AnalyticsComponent = AnalyticsModule
