/*
 * Groups the user-facing core components (analytics, sync, user books, user preferences and user
 * vroom tip) behind one interface, so a caller reaches them all through a single object that an
 * implementing module provides.
 */
package org.calvavex.core

import org.calvavex.core.analytics.AnalyticsComponent
import org.calvavex.core.sync.SyncComponent
import org.calvavex.core.userBooks.UserBooksCoreComponent
import org.calvavex.core.userPreferences.UserPreferencesCoreComponent
import org.calvavex.core.userVroomTip.UserVroomTipCoreComponent

interface CoreUserBookSdkComponent {

    val analyticsComponent: AnalyticsComponent

    val syncComponent: SyncComponent

    val userBooksCoreComponent: UserBooksCoreComponent

    val userPreferencesCoreComponent: UserPreferencesCoreComponent

    val userVroomTipCoreComponent: UserVroomTipCoreComponent
}
