/*
 * Names the traced app phases, each with the event name string passed on to performance
 * monitoring.
 */
package org.calvavex.bsh.shared.commons

enum class PerformanceMonitoringEvent(val eventName: String) {
    SPLASH_SCREEN_LOADING("splash_screen_loading"),
    HOME_SCREEN_LOADING("home_screen_loading")
}
