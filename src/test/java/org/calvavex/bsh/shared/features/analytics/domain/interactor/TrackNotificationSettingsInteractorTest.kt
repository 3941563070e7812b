/*
 * Checks that TrackNotificationSettingsInteractor reports NotificationStatusChanged only when a
 * status differs from the one stored by the previous call; the events are collected by a local
 * Analytics object.
 */
package org.calvavex.bsh.shared.features.analytics.domain.interactor

import com.melreria.kotlin.data.datasource.memory.InMemoryDataSource
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.toGetInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.NotificationStatusChanged
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackNotificationSettingsInteractorTest {
    private val events = mutableListOf<AnalyticsEvent>()
    private val analytics = object : Analytics {
        override fun <T : AnalyticsEvent> sendEvent(event: T) { events += event }
        override fun addGlobalProperties(attributes: Map<String, String>) = Unit
        override fun sendEvent(genericEvent: GenericEvent) = Unit
    }
    /**
     * The same in-memory source fills all three repository slots, so what the put interactor
     * stores is what the get interactor reads on the next call.
     */
    private val stored = InMemoryDataSource<Boolean>().let { SingleDataSourceRepository(it, it, it) }
    private val track = TrackNotificationSettingsInteractor(Dispatchers.Unconfined, analytics, stored.toGetInteractor(Dispatchers.Unconfined), stored.toPutInteractor(Dispatchers.Unconfined))

    @Test
    fun theFirstStatusIsOnlyStoredAndEachChangeIsReportedOnce() = runBlocking {
        // Nothing is stored before the first call, so that call only saves true; the repeat
        // matches it and stays silent.
        track(areNotificationsEnabled = true)
        track(areNotificationsEnabled = true)
        assertEquals(emptyList<AnalyticsEvent>(), events)
        track(areNotificationsEnabled = false)
        track(areNotificationsEnabled = false)
        track(areNotificationsEnabled = true)
        // The two falses gave one event and the later true gave another, each carrying the new
        // status.
        assertEquals(listOf(NotificationStatusChanged(false), NotificationStatusChanged(true)), events)
    }
}
