/*
 * Contract for starting and stopping a performance trace identified by a
 * PerformanceMonitoringEvent.
 */
package org.calvavex.bsh.shared.commons

interface IPerformanceMonitoring {
    fun startTrace(event: PerformanceMonitoringEvent)
    fun stopTrace(event: PerformanceMonitoringEvent)
}
