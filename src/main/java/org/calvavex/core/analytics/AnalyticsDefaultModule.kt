/*
 * Builds every analytics interactor from injected platform, location, user and analytics
 * dependencies, and acts as the concrete AnalyticsComponent. One cache repository of
 * UserInfoAnalyticsModel, stored as CBOR bytes, is created when the module is constructed. A
 * single get interactor and a single put interactor over that repository are shared by every
 * interactor that reads or writes the model. Every factory method builds new objects per call and
 * may call other factories, so higher-level interactors pull in whole subgraphs. Interactors that
 * only touch Analytics never see the cached model.
 */
package org.calvavex.core.analytics

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.calvavex.core.analytics.interactors.PutAuthProviderInAnalyticsGlobalAttributesInteractor
import com.calvavex.core.analytics.interactors.PutGuestTokenInAnalyticsGlobalAttributesInteractor
import com.calvavex.core.analytics.interactors.RemoveGuestTokenFromAnalyticsGlobalAttributesInteractor
import com.calvavex.core.analytics.interactors.SendMergeGuestUserWithExistingUserAnalyticsEventInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.PinpointAnalytics
import org.calvavex.common.device.domain.interactor.GetDeviceIdInteractor
import org.calvavex.core.analytics.domain.interactors.GetUserInfoAnalyticsInteractor
import org.calvavex.core.analytics.domain.interactors.PinpointConfigAnalyticsAttributesInteractor
import org.calvavex.core.analytics.domain.interactors.PinpointConfigAnalyticsUserIdInteractor
import org.calvavex.core.analytics.domain.interactors.PutAnalyticsAccessCodeInteractor
import org.calvavex.core.analytics.domain.interactors.PutAnalyticsProjectIdInteractor
import org.calvavex.core.analytics.domain.interactors.PutAnalyticsUserIdInteractor
import org.calvavex.core.analytics.domain.interactors.UpdateAnalyticsGlobalPropertiesInteractor
import org.calvavex.core.analytics.domain.model.UserInfoAnalyticsModel
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformIpAddress
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformNetworkCountryCode
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformSimCountryCode
import org.calvavex.core.external.GetSelectedLanguageFromHostInteractor
import org.calvavex.core.geolocation.domain.interactor.GetLatLongLocationInteractor
import org.calvavex.core.ip.domain.interactor.GetPublicIpInteractor
import org.calvavex.core.ipLocation.domain.interactor.GetIpLocationInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.GetGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.HasGuestUserTokenInteractor

/**
 * Dependencies are held for the module's lifetime and passed by reference into each interactor
 * built. coroutineDispatcher is the one context given to all of them, whether the receiving
 * parameter is named coroutineContext or coroutineDispatcher.
 */
class AnalyticsDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val getDeviceIdInteractor: GetDeviceIdInteractor,
    private val analytics: Analytics,
    private val pinpointAnalytics: PinpointAnalytics,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val getIpLocationInteractor: GetIpLocationInteractor,
    private val getPublicIpInteractor: GetPublicIpInteractor,
    private val countryCodeInteractor: GetCountryCodeInteractor,
    private val getGuestUserTokenInteractor: GetGuestUserTokenInteractor,
    private val hasGuestUserTokenInteractor: HasGuestUserTokenInteractor,
    private val getPlatformIpAddress: GetPlatformIpAddress,
    private val getSelectedLanguageFromHostInteractor: GetSelectedLanguageFromHostInteractor,
    private val getPlatformNetworkCountryCode: GetPlatformNetworkCountryCode,
    private val getPlatformSimCountryCode: GetPlatformSimCountryCode,
    private val getLatLongLocationInteractor: GetLatLongLocationInteractor,
    private val logger: Logger
) : AnalyticsComponent {

    /**
     * This is the default Cbor configuration. It must stay above the two interactor fields,
     * because initializers run top to bottom and the repository mappers read it when those fields
     * force the repository.
     */
    private val cbor = Cbor

    // Cache-backed repository that stores the model as CBOR bytes
    private val repositoryDelegate = lazy {
        // The same cache source fills all three source positions. The two converters turn stored
        // bytes into UserInfoAnalyticsModel and back with the model's generated serializer, so
        // cached bytes only decode while they match that serializer.
        val mapper = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, UserInfoAnalyticsModel.serializer()),
            CBORObjectToByteArray(cbor, UserInfoAnalyticsModel.serializer())
        )
        // One mapper instance fills every role of the repository, so reads and writes all reach
        // the same cache source.
        SingleDataSourceRepository(mapper, mapper, mapper)
    }

    /**
     * The delegate is lazy, but the two field initializers below call this during construction. As
     * a result the repository exists as soon as the module does, and both fields get the same
     * instance.
     */
    private fun getRepository(): SingleDataSourceRepository<UserInfoAnalyticsModel> {
        return repositoryDelegate.value
    }

    /**
     * These two objects are created once and handed to every factory that needs the stored model,
     * so all of those interactors read and write one repository. They must stay below cbor and
     * repositoryDelegate, since a property read before its initializer has run is still null.
     */
    private val getUserInfoAnalyticsInteractor =
        GetInteractor(coroutineDispatcher, getRepository())
    private val putUserInfoAnalyticsInteractor =
        PutInteractor(coroutineDispatcher, getRepository())

    /**
     * Each call builds a fresh wrapper around the shared get and put interactors and the device id
     * source. Several other factories call this method, so each of their products holds its own
     * wrapper over the same storage.
     */
    override fun getUserInfoAnalyticsModelInteractor(): GetUserInfoAnalyticsInteractor {
        return GetUserInfoAnalyticsInteractor(
            coroutineContext = coroutineDispatcher,
            getUserInfoAnalyticsInteractor = getUserInfoAnalyticsInteractor,
            putUserInfoAnalyticsInteractor = putUserInfoAnalyticsInteractor,
            getDeviceIdInteractor = getDeviceIdInteractor,
        )
    }

    /**
     * Collects the widest set of inputs in the module: public and platform IP, detected, SIM and
     * network country codes, IP and lat/long location, host language, guest token state and user
     * info. It also takes Analytics and a fresh model wrapper, and builds a new instance per call.
     */
    override fun pinpointConfigAnalyticsAttributesInteractor(): PinpointConfigAnalyticsAttributesInteractor {
        return PinpointConfigAnalyticsAttributesInteractor(
            coroutineContext = coroutineDispatcher,
            getUserInfoAnalyticsInteractor = getUserInfoAnalyticsModelInteractor(),
            analytics = analytics,
            getPublicIpInteractor = getPublicIpInteractor,
            countryCodeInteractor = countryCodeInteractor,
            ipLocationInteractor = getIpLocationInteractor,
            getGuestUserTokenInteractor = getGuestUserTokenInteractor,
            hasGuestUserTokenInteractor = hasGuestUserTokenInteractor,
            getUserInfoInteractor = getUserInfoInteractor,
            getPlatformSimCountryCode = getPlatformSimCountryCode,
            getPlatformNetworkCountryCode = getPlatformNetworkCountryCode,
            getSelectedLanguageFromHostInteractor = getSelectedLanguageFromHostInteractor,
            getPlatformIpAddress = getPlatformIpAddress,
            getLatLongLocationInteractor = getLatLongLocationInteractor,
            logger = logger,
        )
    }

    /**
     * Each call creates a user id writer and an attributes interactor. Each of those creates its
     * own GetUserInfoAnalyticsInteractor, which gives two wrappers over the shared repository.
     */
    override fun pinpointConfigAnalyticsUserIdInteractor(): PinpointConfigAnalyticsUserIdInteractor {
        return PinpointConfigAnalyticsUserIdInteractor(
            coroutineContext = coroutineDispatcher,
            putAnalyticsUserIdInteractor = putAnalyticsUserIdInteractor(),
            pinpointConfigAnalyticsAttributesInteractor = pinpointConfigAnalyticsAttributesInteractor(),
        )
    }

    /**
     * The access code, project id and user id writers share one shape: a fresh read wrapper plus
     * the shared put interactor. All three therefore store into the same cached model.
     */
    override fun putAnalyticsAccessCodeInteractor(): PutAnalyticsAccessCodeInteractor {
        return PutAnalyticsAccessCodeInteractor(
            coroutineContext = coroutineDispatcher,
            getUserInfoAnalyticsInteractor = getUserInfoAnalyticsModelInteractor(),
            putUserInfoAnalyticsInteractor = putUserInfoAnalyticsInteractor,
        )
    }

    override fun putAnalyticsProjectIdInteractor(): PutAnalyticsProjectIdInteractor {
        return PutAnalyticsProjectIdInteractor(
            coroutineContext = coroutineDispatcher,
            getUserInfoAnalyticsInteractor = getUserInfoAnalyticsModelInteractor(),
            putUserInfoAnalyticsInteractor = putUserInfoAnalyticsInteractor,
        )
    }

    /**
     * This method is public but absent from AnalyticsComponent. Code typed as the interface
     * reaches it only through pinpointConfigAnalyticsUserIdInteractor and
     * updateAnalyticsGlobalPropertiesInteractor.
     */
    fun putAnalyticsUserIdInteractor(): PutAnalyticsUserIdInteractor {
        return PutAnalyticsUserIdInteractor(
            coroutineContext = coroutineDispatcher,
            getUserInfoAnalyticsInteractor = getUserInfoAnalyticsModelInteractor(),
            putUserInfoAnalyticsInteractor = putUserInfoAnalyticsInteractor,
        )
    }

    /**
     * This factory is also outside the interface. Like the guest token and merge factories below,
     * it receives only the dispatcher and Analytics, with no access to the cached model.
     */
    fun putAuthProviderInAnalyticsGlobalAttributesInteractor(): PutAuthProviderInAnalyticsGlobalAttributesInteractor {
        return PutAuthProviderInAnalyticsGlobalAttributesInteractor(
            coroutineDispatcher = coroutineDispatcher,
            analytics = analytics,
        )
    }

    override fun putGuestTokenInAnalyticsGlobalAttributesInteractor(): PutGuestTokenInAnalyticsGlobalAttributesInteractor {
        return PutGuestTokenInAnalyticsGlobalAttributesInteractor(
            coroutineDispatcher = coroutineDispatcher,
            analytics = analytics,
        )
    }

    override fun removeGuestTokenFromAnalyticsGlobalAttributesInteractor(): RemoveGuestTokenFromAnalyticsGlobalAttributesInteractor {
        return RemoveGuestTokenFromAnalyticsGlobalAttributesInteractor(
            coroutineDispatcher = coroutineDispatcher,
            analytics = analytics,
        )
    }

    /**
     * It receives the same two dependencies as the guest token factories, so any event it sends
     * goes to the same Analytics instance they use.
     */
    override fun sendMergeGuestUserWithExistingUserAnalyticsEventInteractor(): SendMergeGuestUserWithExistingUserAnalyticsEventInteractor {
        return SendMergeGuestUserWithExistingUserAnalyticsEventInteractor(
            coroutineDispatcher = coroutineDispatcher,
            analytics = analytics,
        )
    }

    /**
     * This is the broadest graph in the module. One call builds the user id, access code and
     * project id writers plus an attributes interactor, each with its own
     * GetUserInfoAnalyticsInteractor. That makes four read wrappers over the shared get and put
     * interactors, plus an auth provider interactor on Analytics. getUserInfoInteractor is passed
     * here directly and also inside the attributes interactor.
     */
    override fun updateAnalyticsGlobalPropertiesInteractor(): UpdateAnalyticsGlobalPropertiesInteractor {
        return UpdateAnalyticsGlobalPropertiesInteractor(
            coroutineContext = coroutineDispatcher,
            getUserInfoInteractor = getUserInfoInteractor,
            putAnalyticsUserIdInteractor = putAnalyticsUserIdInteractor(),
            putAnalyticsAccessCodeInteractor = putAnalyticsAccessCodeInteractor(),
            putAnalyticsProjectIdInteractor = putAnalyticsProjectIdInteractor(),
            configAnalyticsAttributesInteractor = pinpointConfigAnalyticsAttributesInteractor(),
            putAuthProviderInAnalyticsGlobalAttributesInteractor = putAuthProviderInAnalyticsGlobalAttributesInteractor(),
            logger = logger,
        )
    }
}
