/*
 * Holds splash-screen navigation back until a destination is pending, the animation has finished
 * and both user refreshes are done. Every assignment to one of the four observable properties
 * reruns navigateIfPossible, so these conditions can arrive in any order, and the last one set
 * triggers the move.
 */
package org.calvavex.bsh.shared.screens.splash

import com.melreria.kotlin.common.logger.Logger
import kotlin.properties.Delegates
import org.calvavex.bsh.shared.commons.IPerformanceMonitoring
import org.calvavex.bsh.shared.commons.PerformanceMonitoringEvent

class NavigatorSemaphore(
    private val view: SplashPresenter.View?,
    private val logger: Logger,
    private val performanceMonitoring: IPerformanceMonitoring
) {
    var isAnimationFinished: Boolean by Delegates.observable(false) { _, _, _ -> navigateIfPossible() }
    /**
     * When a non-privacy destination arrives after both refreshes, the splash loading trace stops
     * before navigateIfPossible runs, whether or not the animation is done.
     */
    var pendingNavigation: Screen? by Delegates.observable(null) { _, _, _ ->
        if (pendingNavigation != null && pendingNavigation != Screen.PRIVACY && isUserRefreshed && isUserInfoRefreshed) performanceMonitoring.stopTrace(PerformanceMonitoringEvent.SPLASH_SCREEN_LOADING)
        navigateIfPossible()
    }
    var isUserInfoRefreshed: Boolean by Delegates.observable(false) { _, _, _ -> navigateIfPossible() }
    var isUserRefreshed: Boolean by Delegates.observable(false) { _, _, _ -> navigateIfPossible() }

    private fun navigateTo(screen: Screen) {
        logger.d("Navigate to ${screen.name}")
        when (screen) {
            Screen.PRIVACY -> view?.onNotifyNavigateToPrivacyScreen()
            Screen.HOME -> view?.onNotifyNavigateToHomeScreen()
            Screen.LOGIN -> view?.onNotifyNavigateToLogin()
            Screen.ACCESS_CODE -> view?.onNotifyNavigateToAccessCode()
            Screen.SURVEY -> view?.onNotifyNavigateToSurvey()
            Screen.COPPA -> view?.onNotifyNavigateToCoppa()
        }
        // Clearing the destination re-enters its observer, which finds null and does nothing, so
        // later flag changes cannot navigate twice.
        pendingNavigation = null
    }

    // Navigates only once a destination is pending, the animation is done and the user data is refreshed
    fun navigateIfPossible() {
        if (pendingNavigation != null && isAnimationFinished && isUserRefreshed && isUserInfoRefreshed)
            navigateTo(pendingNavigation!!)
    }

    enum class Screen {
        PRIVACY, HOME, LOGIN, ACCESS_CODE, SURVEY, COPPA
    }
}
