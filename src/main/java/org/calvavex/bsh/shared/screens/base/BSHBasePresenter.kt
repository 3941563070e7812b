package org.calvavex.bsh.shared.screens.base

/**
 * Lifecycle contract for screen presenters; the screen name feeds trackAnalyticsScreenEvent.
 */
interface BSHBasePresenter<V : BSHBaseView> {

    /**
     * Prepare the data to be consumed in the view
     */
    fun onViewLoaded()

    /**
     * Called when view is ready to receive branding modifications
     */
    fun onViewPreparedForBranding()

    /**
     * Names the event as `screen_name`.
     */
    fun getScreenNameForAnalytics(): String

    /**
     * Track a new event for screen view.
     */
    fun trackAnalyticsScreenEvent()
}
