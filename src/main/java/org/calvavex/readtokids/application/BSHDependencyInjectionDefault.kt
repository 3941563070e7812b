/*
 * The app's dependency graph. Values from res/values/settings.xml are read when this class is
 * constructed. Most parts are then built lazily on first use. The shared module and the app module
 * receive the same logger, dispatcher, platform data, reachability, SQL configurations and Libris
 * components, so both graphs use single instances of these. The app module also takes several
 * components out of the shared one, so building applicationProvider forces the shared graph to be
 * built first.
 */
package org.calvavex.readtokids.application

import android.content.Context
import com.melreria.kotlin.common.logger.AndroidLogger
import com.melreria.kotlin.data.datasource.cache.CacheSQLAndroidDefaultConfiguration
import kotlinx.coroutines.Dispatchers
import org.calvavex.bsh.shared.BuildFlavorPlayStore
import org.calvavex.bsh.shared.SharedApplicationComponent
import org.calvavex.bsh.shared.SharedApplicationDefaultModule
import org.calvavex.bsh.shared.external.GetCommonRequiredCountryCodeInteractor
import org.calvavex.bsh.shared.external.GetCommonRequiredHeadersInteractor
import org.calvavex.clevertap.AndroidCleverTapAnalytics
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.reachability.AndroidReachability
import org.calvavex.core.NetworkDefaultModule
import org.calvavex.firebase.AndroidFirebaseAnalytics
import org.calvavex.librarybookstate.common.UserLibrarySQLAndroidDefaultConfiguration
import org.calvavex.librissdk.experience.domain.model.DefaultColorBranding
import org.calvavex.librissdk.provider.LibrisCommonDefaultModule
import org.calvavex.librissdk.provider.LibrisNetworkDefaultModule
import org.calvavex.pinpoint.AndroidPinpointAnalytics
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.LocaleChangerLanguageJob
import org.calvavex.readtokids.application.common.remoteconfig.FirebaseRemoteAppVersions
import org.calvavex.readtokids.application.common.remoteconfig.FirebaseRemoteConfig
import org.calvavex.readtokids.application.performanceMonitoring.AndroidPerformanceMonitoring
import org.calvavex.readtokids.application.sync.AndroidWorldreaderSyncJobs
import org.calvavex.usersdk.data.datasource.SyncSQLAndroidDefaultConfiguration

/**
 * The app's composition root: the Android parts and the settings the app ships with
 * (res/values/settings.xml) go into the shared graph and into this app's component.
 */
class BSHDependencyInjectionDefault(private val appContext: Context) : BSHDependencyInjection {

    /**
     * These four settings are read eagerly; the rest are read only when their lazy part is first
     * built.
     */
    private val isDebug = appContext.resources.getBoolean(R.bool.settings_debug)
    /**
     * The API client and token go to the Libris common module, the shared module and the app
     * module.
     */
    private val apiClient = appContext.getString(R.string.settings_api_client)
    private val apiToken = appContext.getString(R.string.settings_api_token)
    /**
     * Used for both the Libris books configuration and the app module's booksEndpoint.
     */
    private val booksBaseUrl = appContext.getString(R.string.settings_books_base_url)

    private val platformData by lazy { AndroidPlatformData(appContext) }
    private val logger by lazy { AndroidLogger(isDebug) }
    /**
     * Dispatchers.IO is the dispatcher for both the shared and the app modules.
     */
    private val dispatcher = Dispatchers.IO
    /**
     * One instance, passed to both the shared and the app modules.
     */
    private val cacheSQLConfiguration by lazy { CacheSQLAndroidDefaultConfiguration(appContext) }
    private val userLibrarySQLConfiguration by lazy { UserLibrarySQLAndroidDefaultConfiguration(appContext) }
    /**
     * One reachability checker, passed to both modules.
     */
    private val reachability by lazy { AndroidReachability(appContext) }

    /**
     * The org API base URL is read only when this module is first built.
     */
    private val librisNetworkComponent by lazy {
        LibrisNetworkDefaultModule(logger, isDebug, booksBaseUrl, appContext.getString(R.string.settings_org_base_url))
    }

    /**
     * Shared by the shared module and the app module's header interactor.
     */
    private val librisCommonComponent by lazy { LibrisCommonDefaultModule(librisNetworkComponent, apiToken, apiClient) }

    /**
     * Built on the first read of sharedApplicationComponent or applicationProvider.
     */
    private val shared: SharedApplicationDefaultModule by lazy {
        // navigateToLogin reads applicationProvider only when it is invoked, so building the
        // shared graph does not build the app graph. The Play Store flavor is fixed here for both
        // remote config and buildFlavor.
        SharedApplicationDefaultModule(
            coroutineDispatcher = dispatcher,
            logger = logger,
            platformData = platformData,
            reachability = reachability,
            cacheSQLConfiguration = cacheSQLConfiguration,
            syncSQLConfiguration = SyncSQLAndroidDefaultConfiguration(appContext),
            userLibrarySQLConfiguration = userLibrarySQLConfiguration,
            worldreaderSyncJobs = AndroidWorldreaderSyncJobs(appContext),
            librisNetworkComponent = librisNetworkComponent,
            librisCommonComponent = librisCommonComponent,
            firebaseAnalytics = AndroidFirebaseAnalytics(platformData, logger),
            pinpointAnalytics = AndroidPinpointAnalytics(platformData, logger),
            clevertapAnalytics = AndroidCleverTapAnalytics(platformData, logger),
            remoteAppVersions = FirebaseRemoteAppVersions(FirebaseRemoteConfig(BuildFlavorPlayStore)),
            performanceMonitoring = AndroidPerformanceMonitoring(logger),
            buildFlavor = BuildFlavorPlayStore,
            changeLanguageJob = LocaleChangerLanguageJob(),
            navigateToLogin = { applicationProvider.navigator.toLogin(appContext, clearTask = true, showAuthLostMsg = true) },
            defaultColorBranding = DefaultColorBranding(
                appContext.getString(R.string.settings_default_primary_color),
                appContext.getString(R.string.settings_default_secondary_color),
                appContext.getString(R.string.settings_default_dark_color),
                appContext.getString(R.string.settings_default_button_color)
            ),
            userApiClient = appContext.getString(R.string.settings_user_api_client),
            userApiBaseUrl = appContext.getString(R.string.settings_user_api_base_url),
            clientId = appContext.getString(R.string.settings_user_api_client_id),
            clientSecret = appContext.getString(R.string.settings_user_api_client_secret),
            apiClient = apiClient,
            apiToken = apiToken,
            readerBaseUrl = appContext.getString(R.string.settings_reader_base_url),
            locationBaseUrls = NetworkDefaultModule.BaseUrls(
                appContext.getString(R.string.settings_ip_location_base_url),
                appContext.getString(R.string.settings_geocoding_base_url),
                appContext.getString(R.string.settings_public_ip_base_url),
            ),
            isDebug = isDebug,
        )
    }

    /**
     * A getter that returns the same lazily built instance each time.
     */
    override val sharedApplicationComponent: SharedApplicationComponent get() = shared

    /**
     * Built on first access; it needs the shared graph, so that graph is built first if needed.
     */
    override val applicationProvider: ApplicationComponent by lazy {
        // The user SDK component is read once and supplies seven of the user-related components
        // below.
        val userSdk = shared.userSdkComponent
        // The country code for the host comes from the shared core SDK's country detection, and
        // the headers come from the Libris common component.
        ApplicationDefaultModule(
            coroutineDispatcher = dispatcher,
            logger = logger,
            platformData = platformData,
            booksEndpoint = booksBaseUrl,
            commonSdkComponent = shared.commonSdkComponent,
            geolocationComponent = shared.coreSdkComponent.geolocationComponent,
            analyticsComponent = shared.analyticsComponent,
            bookDetailComponent = shared.bookDetailComponent,
            guestUserTokenComponent = userSdk.guestUserTokenComponent,
            userComponent = userSdk.userComponent,
            userBookComponent = userSdk.userBookComponent,
            authComponent = userSdk.authComponent,
            appStateComponent = shared.appStateComponent,
            appLanguageComponent = shared.appLanguageComponent,
            userPreferencesComponent = userSdk.userPreferencesComponent,
            userBookActivityComponent = userSdk.userBookActivityComponent,
            vroomTipsAudioComponent = shared.vroomTipsAudioComponent,
            userLibrarySQLConfiguration = userLibrarySQLConfiguration,
            cacheSQLConfiguration = cacheSQLConfiguration,
            reachability = reachability,
            googleToken = appContext.getString(R.string.settings_google_server_client_id),
            getRequiredHeadersFromHostInteractor = GetCommonRequiredHeadersInteractor(librisCommonComponent.commonComponent.headersInteractor),
            getCountryCodeFromHostInteractor = GetCommonRequiredCountryCodeInteractor(
                shared.coreSdkComponent.countryDetectionComponent.countryCodeInteractor
            ),
            apiClient = apiClient,
            apiToken = apiToken,
            isDebug = isDebug,
        )
    }
}
