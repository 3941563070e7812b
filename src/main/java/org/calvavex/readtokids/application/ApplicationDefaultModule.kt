/*
 * Builds the app's concrete dependency graph by implementing ApplicationComponent over
 * constructor-supplied settings and sibling components. Most members build a new object on every
 * read or call, so callers get no shared state from them. Only the location updater and the tips
 * media player sit in lazy delegates and are reused after first access. The migration graph is
 * assembled here too, receiving the injected dispatcher plus the user, storage and reachability
 * pieces it needs.
 */
package org.calvavex.readtokids.application

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.CommonSdkComponent
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.dispatcher
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.appLanguages.AppLanguageComponent
import org.calvavex.bsh.shared.features.appState.AppStateComponent
import org.calvavex.bsh.shared.features.bookDetail.BookDetailComponent
import org.calvavex.bsh.shared.features.tips.tipplayer.VroomTipsAudioComponent
import org.calvavex.common.image.ImageLoader
import org.calvavex.common.image.RelativeUriFixerImageLoader
import org.calvavex.common.image.glide.GlideImageLoader
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.reachability.Reachability
import org.calvavex.core.geolocation.GeolocationComponent
import org.calvavex.image.GetCountryCodeFromHostInteractor
import org.calvavex.image.GetRequiredHeadersFromHostInteractor
import org.calvavex.librarybookstate.common.UserLibrarySQLConfiguration
import org.calvavex.readtokids.application.common.audio.MediaPlayerTips
import org.calvavex.readtokids.application.common.deepLink.DeepLinkHandler
import org.calvavex.readtokids.application.common.location.LocationUpdater
import org.calvavex.readtokids.application.common.permission.PermissionChecker
import org.calvavex.readtokids.application.migration.MigrationComponent
import org.calvavex.readtokids.application.migration.MigrationDefaultModule
import org.calvavex.readtokids.application.ui.helper.authProvider.GoogleNetworkController
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.guestUser.GuestUserTokenComponent
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.userBook.UserBookComponent
import org.calvavex.usersdk.userBookActivity.UserBookActivityComponent
import org.calvavex.usersdk.userPreferences.UserPreferencesComponent

/**
 * All inputs are fixed at construction; the class only stores them and passes them on, so a wrong
 * endpoint, token or flag here reaches every object built below.
 */
class ApplicationDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    override val logger: Logger,
    private val platformData: AndroidPlatformData,
    private val booksEndpoint: String,

    // Modules
    private val commonSdkComponent: CommonSdkComponent,
    private val geolocationComponent: GeolocationComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val bookDetailComponent: BookDetailComponent,
    private val guestUserTokenComponent: GuestUserTokenComponent,
    private val userComponent: UserComponent,
    private val userBookComponent: UserBookComponent,
    private val authComponent: AuthComponent,
    private val appStateComponent: AppStateComponent,
    private val appLanguageComponent: AppLanguageComponent,
    private val userPreferencesComponent: UserPreferencesComponent,
    private val userBookActivityComponent: UserBookActivityComponent,
    private val vroomTipsAudioComponent: VroomTipsAudioComponent,
    private val userLibrarySQLConfiguration: UserLibrarySQLConfiguration,
    private val cacheSQLConfiguration: CacheSQLConfiguration,
    private val reachability: Reachability,
    private val googleToken: String,
    private val getRequiredHeadersFromHostInteractor: GetRequiredHeadersFromHostInteractor,
    private val getCountryCodeFromHostInteractor: GetCountryCodeFromHostInteractor,
    private val apiClient: String,
    private val apiToken: String,
    private val isDebug: Boolean
) : ApplicationComponent {

    /**
     * Kotlin's default lazy is synchronized, so the updater is built once even if several threads
     * reach it first. Its dispatcher comes from dispatcher() rather than the constructor's
     * coroutineDispatcher, and permissionChecker() here makes a checker of its own, separate from
     * the ones handed to callers.
     */
    private val locationUpdaterLazy = lazy {
        LocationUpdater(
            platformData.context,
            dispatcher(),
            permissionChecker(),
            geolocationComponent.updateLatLongLocationInteractor(),
            logger
        )
    }

    /**
     * Reading this property forces the lazy above; the Lazy object itself stays reachable through
     * locationUpdaterLazy.
     */
    private val locationUpdater by locationUpdaterLazy

    /**
     * A getter, not a stored value: every read builds a new controller with the same logger and
     * googleToken.
     */
    override val googleNetworkController: GoogleNetworkController
        get() = GoogleNetworkController(logger, googleToken)

    /**
     * A new provider on each call, always backed by the common SDK's langIsoMapper.
     */
    override fun localeProvider(): LocaleProvider =
            LocaleProvider(commonSdkComponent.langIsoMapper)

    override fun deepLinkHandler(): DeepLinkHandler =
            DeepLinkHandler()

    /**
     * Each read assembles a fresh pair: a GlideImageLoader using the platform context, the common
     * image downloader and the two host interactors, wrapped in a RelativeUriFixerImageLoader that
     * is given booksEndpoint as its endpoint.
     */
    override val imageLoader: ImageLoader
        get() = RelativeUriFixerImageLoader(
            endpoint = booksEndpoint,
            imageLoader = GlideImageLoader(
                context = platformData.context,
                imageDownloader = commonSdkComponent.imageDownloader,
                getRequiredHeadersFromHostInteractor = getRequiredHeadersFromHostInteractor,
                getCountryCodeFromHostInteractor = getCountryCodeFromHostInteractor
            )
        )

    /**
     * Returns the single lazily built instance, so every caller shares one updater.
     */
    override fun locationUpdater(): LocationUpdater =
            locationUpdater

    /**
     * A new checker wrapping the platform context is made on each call.
     */
    override fun permissionChecker(): PermissionChecker =
            PermissionChecker(platformData.context)

    /**
     * Every read yields a new Navigator carrying analytics, the API client and token, and the
     * debug flag; hold a reference if one instance must be shared.
     */
    override val navigator: Navigator
        get() = Navigator(
            analytics = analyticsComponent.analytics,
            apiClient = apiClient,
            apiToken = apiToken,
            isDebug = isDebug
        )

    /**
     * Built once on first access from the tips analytics manager and reachability, then reused,
     * unlike the getter-based members.
     */
    private val mediaPlayerTipsLazy = lazy {
        MediaPlayerTips(
            vroomTipsAudioAnalyticsManager = vroomTipsAudioComponent.vroomTipsAudioAnalyticsManager,
            reachability = reachability
        )
    }

    override val mediaPlayerTips: MediaPlayerTips by mediaPlayerTipsLazy

    /**
     * Each call builds a separate MigrationDefaultModule with the constructor's
     * coroutineDispatcher, so anything it keeps is not shared between calls.
     */
    override fun migrationComponent(): MigrationComponent =
        MigrationDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            platformData = platformData,
            guestUserTokenComponent = guestUserTokenComponent,
            userComponent = userComponent,
            userBookComponent = userBookComponent,
            authComponent = authComponent,
            appStateComponent = appStateComponent,
            appLanguageComponent = appLanguageComponent,
            userPreferencesComponent = userPreferencesComponent,
            userBookActivityComponent = userBookActivityComponent,
            userLibrarySQLConfiguration = userLibrarySQLConfiguration,
            cacheSQLConfiguration = cacheSQLConfiguration,
            reachability = reachability,
            logger = logger
        )
}
