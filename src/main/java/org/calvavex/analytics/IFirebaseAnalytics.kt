package org.calvavex.analytics

/**
 * Analytics subtype adding one operation: reporting the current screen by name.
 */
interface IFirebaseAnalytics: Analytics {
    fun setCurrentScreen(screenName: String)
}
