/*
 * Wires the analytics feature from injected clients, interactors and a SQL cache data source. The
 * combined `analytics` sink fans each event out to the Firebase, CleverTap and Pinpoint clients.
 * The notification interactor is built once, on first access. It gets a Boolean store that keeps
 * its value CBOR-encoded in the SQL cache, so the last known notification state is kept between
 * calls. The screen-view interactor is rebuilt on every call and shares only the injected
 * dependencies.
 */
package org.calvavex.bsh.shared.features.analytics

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.toGetInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.cbor.Cbor
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.ClevertapAnalytics
import org.calvavex.analytics.IFirebaseAnalytics
import org.calvavex.analytics.MultipleAnalytics
import org.calvavex.analytics.PinpointAnalytics
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackNotificationSettingsInteractor
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.IsPrivacyScreenShownInteractor
import org.calvavex.bsh.shared.features.external.user.domain.GetSelectedLanguageForAnalyticsInteractor
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor

class AnalyticsDefaultModule constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    val firebaseAnalytics: IFirebaseAnalytics,
    override val pinpointAnalytics: PinpointAnalytics,
    private val clevertapAnalytics: ClevertapAnalytics,
    private val getCountryCodeInteractor: GetCountryCodeInteractor,
    private val getSelectedLanguageForAnalyticsInteractor: GetSelectedLanguageForAnalyticsInteractor,
    private val isPrivacyScreenShownInteractor: IsPrivacyScreenShownInteractor,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val logger: Logger,
) : AnalyticsComponent {

    /**
     * Shared by both CBOR mappers, so stored bytes are encoded and decoded with the same
     * configuration.
     */
    private val cbor = Cbor.Default

    /**
     * A getter rather than a stored value: every access builds a new MultipleAnalytics over the
     * same three clients, in this order.
     */
    override val analytics: Analytics
        get() = MultipleAnalytics(listOf(firebaseAnalytics, clevertapAnalytics, pinpointAnalytics))

    /**
     * Built lazily, so the `analytics` instance captured here is the one created on first access.
     */
    override val trackNotificationOpenedInteractor: TrackNotificationSettingsInteractor by lazy {
        // Uses the same cache data source for all three data-source roles, with mappers that
        // convert a single Boolean to and from CBOR bytes.
        val mapper = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, Boolean.serializer()),
            CBORObjectToByteArray(cbor, Boolean.serializer()),
        )
        // The repository is reached only through the get and put interactors below, so the saved
        // flag is never exposed directly.
        val repository = SingleDataSourceRepository(mapper, mapper, mapper)

        // Both the get and the put run on the same dispatcher as the interactor itself.
        TrackNotificationSettingsInteractor(
            coroutineContext = coroutineDispatcher,
            analytics = analytics,
            wereNotificationsEnabledInteractor = repository.toGetInteractor(coroutineDispatcher),
            saveNotificationsStatusInteractor = repository.toPutInteractor(coroutineDispatcher)
        )
    }

    /**
     * Returns a new interactor on every call, unlike the lazily cached notification interactor.
     */
    override fun trackScreenViewInteractor(): TrackScreenViewInteractor =
        TrackScreenViewInteractor(
            coroutineContext = coroutineDispatcher,
            analytics = analytics,
            firebaseAnalytics = firebaseAnalytics,
            getCountryCodeInteractor = getCountryCodeInteractor,
            getSelectedLanguageForAnalyticsInteractor = getSelectedLanguageForAnalyticsInteractor,
            isPrivacyScreenShownInteractor = isPrivacyScreenShownInteractor
        )
}
