/*
 * Times app loading phases with Firebase Performance traces: a caller starts a trace for a
 * PerformanceMonitoringEvent and later stops it with the same event. Only splash screen and home
 * screen loading have traces, and any other event is just logged at debug level and otherwise
 * ignored.
 */
package org.calvavex.readtokids.application.performanceMonitoring

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.melreria.kotlin.common.logger.Logger
import org.calvavex.bsh.shared.commons.IPerformanceMonitoring
import org.calvavex.bsh.shared.commons.PerformanceMonitoringEvent
import org.calvavex.bsh.shared.commons.PerformanceMonitoringEvent.HOME_SCREEN_LOADING
import org.calvavex.bsh.shared.commons.PerformanceMonitoringEvent.SPLASH_SCREEN_LOADING

class AndroidPerformanceMonitoring constructor(private val logger: Logger) :
    IPerformanceMonitoring {

    private val tag: String = "PerformanceMonitoring"
    /**
     * Both traces are created when the instance is built, so a single Trace object per event
     * serves every start and stop call made on this instance.
     */
    private val splashScreenTrace: Trace =
        FirebasePerformance.getInstance().newTrace(SPLASH_SCREEN_LOADING.eventName)
    private val homeScreenTrace: Trace =
        FirebasePerformance.getInstance().newTrace(HOME_SCREEN_LOADING.eventName)

    override fun startTrace(event: PerformanceMonitoringEvent) {
        logger.d(tag, "Start Trace for: ${event.eventName}")
        when (event) {
            SPLASH_SCREEN_LOADING -> splashScreenTrace.start()
            HOME_SCREEN_LOADING -> homeScreenTrace.start()
            else -> {}
        }
    }

    override fun stopTrace(event: PerformanceMonitoringEvent) {
        logger.d(tag, "Stop Trace for: ${event.eventName}")
        when (event) {
            SPLASH_SCREEN_LOADING -> splashScreenTrace.stop()
            HOME_SCREEN_LOADING -> homeScreenTrace.stop()
            else -> {}
        }
    }

}
