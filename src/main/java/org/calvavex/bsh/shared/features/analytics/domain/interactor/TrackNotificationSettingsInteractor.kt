/*
 * Sends a NotificationStatusChanged event only when the notification setting differs from the one
 * saved on the previous call. Each call reads the saved flag, compares it with the flag it was
 * given, and then always stores the given flag for the next comparison.
 */
package org.calvavex.bsh.shared.features.analytics.domain.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.error.DataNotAvailableException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.NotificationStatusChanged

class TrackNotificationSettingsInteractor constructor(
    private val coroutineContext: CoroutineContext,
    private val analytics: Analytics,
    private val wereNotificationsEnabledInteractor: GetInteractor<Boolean>,
    private val saveNotificationsStatusInteractor: PutInteractor<Boolean>,
) {
    /**
     * Cache key under which the last reported notification state is stored.
     */
    object NotificationsEnabledKeyQuery : KeyQuery("AreNotificationsEnabled")

    /**
     * Example: saved true, called with false, so the event is sent and false is saved. A second
     * call with false sends nothing.
     */
    suspend operator fun invoke(areNotificationsEnabled: Boolean) = withContext(coroutineContext) {
        try {
            val savedNotificationsMode =
                wereNotificationsEnabledInteractor(NotificationsEnabledKeyQuery)
            if (savedNotificationsMode != areNotificationsEnabled) {
                analytics.sendEvent(NotificationStatusChanged(are_notifications_enabled = areNotificationsEnabled))
            }
        } catch (ignore: DataNotAvailableException) {
            // Ignore as it throws the first time
        } finally {
            // Runs in `finally`, so the value is saved even when the read or the send throws. Any
            // exception other than DataNotAvailableException still propagates after the save.
            saveNotificationsStatusInteractor(areNotificationsEnabled, NotificationsEnabledKeyQuery)
        }
    }
}
