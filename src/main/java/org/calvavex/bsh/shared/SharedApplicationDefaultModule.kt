/*
 * Assembles the app's object graph from platform handles, storage configurations, analytics back
 * ends, API credentials and base URLs passed into the constructor. Lazy fields hold the SDK and
 * feature modules, and each one's constructor arguments are read when that field is first built.
 * Where an SDK needs a feature that itself needs the SDK, it gets an anonymous host object whose
 * getters or functions read the feature only when called, so the construction chain never loops
 * back on a field that is still initializing. Screen components are getters that assemble new
 * modules on every read from the shared lazy parts. initAnalyticsGlobalAttributes is the one entry
 * point that starts work on its own, in a coroutine.
 */
package org.calvavex.bsh.shared

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.calvavex.CommonExternalDependenciesFromHost
import org.calvavex.CommonSdkComponent
import org.calvavex.CommonSdkDefaultModule
import org.calvavex.analytics.ClevertapAnalytics
import org.calvavex.analytics.IFirebaseAnalytics
import org.calvavex.analytics.PinpointAnalytics
import org.calvavex.bsh.shared.commons.IPerformanceMonitoring
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.external.GetCommonRequiredCountryCodeInteractor
import org.calvavex.bsh.shared.external.GetCommonRequiredHeadersInteractor
import org.calvavex.bsh.shared.features.allBooks.ViewAllBooksDefaultModule
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.analytics.AnalyticsDefaultModule
import org.calvavex.bsh.shared.features.appLanguages.AppLanguageComponent
import org.calvavex.bsh.shared.features.appLanguages.AppLanguageDefaultModule
import org.calvavex.bsh.shared.features.appState.AppStateComponent
import org.calvavex.bsh.shared.features.appState.AppStateDefaultModule
import org.calvavex.bsh.shared.features.appVersion.AppVersionDefaultModule
import org.calvavex.bsh.shared.features.appVersion.RemoteAppVersions
import org.calvavex.bsh.shared.features.avatar.AvatarDefaultModule
import org.calvavex.bsh.shared.features.bookDetail.BookDetailComponent
import org.calvavex.bsh.shared.features.bookDetail.BookDetailDefaultModule
import org.calvavex.bsh.shared.features.currentLibrary.CurrentLibraryDefaultModule
import org.calvavex.bsh.shared.features.deepLink.DeepLinkComponent
import org.calvavex.bsh.shared.features.deepLink.DeepLinkDefaultModule
import org.calvavex.bsh.shared.features.experience.CurrentExperienceDefaultModule
import org.calvavex.bsh.shared.features.external.CoreExternalDefaultModule
import org.calvavex.bsh.shared.features.external.LibrisExternalDefaultModule
import org.calvavex.bsh.shared.features.external.ReaderExternalDefaultModule
import org.calvavex.bsh.shared.features.external.UserSdkExternalDefaultModule
import org.calvavex.bsh.shared.features.external.UserSdkLogoutExternalDefaultModule
import org.calvavex.bsh.shared.features.external.core.domain.LogoutProvider
import org.calvavex.bsh.shared.features.home.HomeDefaultModule
import org.calvavex.bsh.shared.features.librarySelector.domain.LibrarySelectorDefaultModule
import org.calvavex.bsh.shared.features.myBooks.MyBooksDefaultModule
import org.calvavex.bsh.shared.features.tips.tipplayer.VroomTipsAudioComponent
import org.calvavex.bsh.shared.features.tips.tipplayer.VroomTipsAudioDefaultModule
import org.calvavex.bsh.shared.features.tips.tipui.VroomTipsCacheDefaultModule
import org.calvavex.bsh.shared.features.tts.TTSDefaultModule
import org.calvavex.bsh.shared.features.uiRefresh.UiRefreshDefaultModule
import org.calvavex.bsh.shared.features.user.BSHUserComponent
import org.calvavex.bsh.shared.features.user.BSHUserDefaultModule
import org.calvavex.bsh.shared.features.user.domain.interactor.ChangeLanguageJob
import org.calvavex.bsh.shared.features.userinfo.UserInfoDefaultModule
import org.calvavex.bsh.shared.screens.accessCode.AccessCodeScreenComponent
import org.calvavex.bsh.shared.screens.accessCode.AccessCodeScreenDefaultModule
import org.calvavex.bsh.shared.screens.allBooks.ViewAllBooksScreenComponent
import org.calvavex.bsh.shared.screens.allBooks.ViewAllBooksScreenDefaultModule
import org.calvavex.bsh.shared.screens.appLanguageSelector.AppLanguageSelectorScreenComponent
import org.calvavex.bsh.shared.screens.appLanguageSelector.AppLanguageSelectorScreenDefaultModule
import org.calvavex.bsh.shared.screens.bookActivityDetail.BookActivityDetailScreenDefaultModule
import org.calvavex.bsh.shared.screens.bookActivityDetail.BookActivityDetailsScreenComponent
import org.calvavex.bsh.shared.screens.bookDetail.BookDetailScreenDefaultModule
import org.calvavex.bsh.shared.screens.bookDetail.BookDetailsScreenComponent
import org.calvavex.bsh.shared.screens.bookLanguageSelector.BookLanguageSelectorScreenComponent
import org.calvavex.bsh.shared.screens.bookLanguageSelector.BookLanguageSelectorScreenDefaultModule
import org.calvavex.bsh.shared.screens.coppa.CoppaFormScreenComponent
import org.calvavex.bsh.shared.screens.coppa.CoppaFormScreenDefaultModule
import org.calvavex.bsh.shared.screens.countrySelector.CountrySelectorScreenComponent
import org.calvavex.bsh.shared.screens.countrySelector.CountrySelectorScreenDefaultModule
import org.calvavex.bsh.shared.screens.createAccount.CreateAccountScreenComponent
import org.calvavex.bsh.shared.screens.createAccount.CreateAccountScreenDefaultModule
import org.calvavex.bsh.shared.screens.finishBook.FinishBookScreenComponent
import org.calvavex.bsh.shared.screens.finishBook.FinishBookScreenDefaultModule
import org.calvavex.bsh.shared.screens.forgotPassword.ForgotPasswordScreenComponent
import org.calvavex.bsh.shared.screens.forgotPassword.ForgotPasswordScreenDefaultModule
import org.calvavex.bsh.shared.screens.gradeSelector.GradeSelectorScreenComponent
import org.calvavex.bsh.shared.screens.gradeSelector.GradeSelectorScreenDefaultModule
import org.calvavex.bsh.shared.screens.home.HomeScreenComponent
import org.calvavex.bsh.shared.screens.home.HomeScreenDefaultModule
import org.calvavex.bsh.shared.screens.librarySelector.LibrarySelectorScreenComponent
import org.calvavex.bsh.shared.screens.librarySelector.LibrarySelectorScreenDefaultModule
import org.calvavex.bsh.shared.screens.login.LoginScreenComponent
import org.calvavex.bsh.shared.screens.login.LoginScreenDefaultModule
import org.calvavex.bsh.shared.screens.main.MainScreenComponent
import org.calvavex.bsh.shared.screens.main.MainScreenDefaultModule
import org.calvavex.bsh.shared.screens.myBooks.MyBooksScreenComponent
import org.calvavex.bsh.shared.screens.myBooks.MyBooksScreenDefaultModule
import org.calvavex.bsh.shared.screens.privacy.PrivacyScreenComponent
import org.calvavex.bsh.shared.screens.privacy.PrivacyScreenDefaultModule
import org.calvavex.bsh.shared.screens.privacyPolicy.PrivacyPolicyScreenComponent
import org.calvavex.bsh.shared.screens.privacyPolicy.PrivacyPolicyScreenDefaultModule
import org.calvavex.bsh.shared.screens.search.BookSearchPresenterScreenComponent
import org.calvavex.bsh.shared.screens.search.BookSearchScreenDefaultModuleScreen
import org.calvavex.bsh.shared.screens.settings.SettingsScreenComponent
import org.calvavex.bsh.shared.screens.settings.SettingsScreenDefaultModule
import org.calvavex.bsh.shared.screens.signup.UserMainSurveyScreenComponent
import org.calvavex.bsh.shared.screens.signup.UserMainSurveyScreenDefaultModule
import org.calvavex.bsh.shared.screens.signup.avatar.UserAvatarSelectorScreenComponent
import org.calvavex.bsh.shared.screens.signup.avatar.UserAvatarSelectorScreenDefaultModule
import org.calvavex.bsh.shared.screens.signup.survey.UserSurveyScreenComponent
import org.calvavex.bsh.shared.screens.signup.survey.UserSurveyScreenDefaultModule
import org.calvavex.bsh.shared.screens.splash.SplashScreenComponent
import org.calvavex.bsh.shared.screens.splash.SplashScreenDefaultModule
import org.calvavex.bsh.shared.screens.tips.VroomTipsScreenComponent
import org.calvavex.bsh.shared.screens.tips.VroomTipsScreenDefaultModule
import org.calvavex.common.platform.PlatformData
import org.calvavex.common.reachability.Reachability
import org.calvavex.core.CoreExternalFromHostDependenciesComponent
import org.calvavex.core.CoreSdkComponent
import org.calvavex.core.CoreSdkDefaultModule
import org.calvavex.core.NetworkDefaultModule
import org.calvavex.core.CoreUserBookSdkComponent
import org.calvavex.core.CoreUserBookSdkDefaultModule
import org.calvavex.librarybookstate.common.UserLibrarySQLConfiguration
import org.calvavex.librarybookstate.provider.LibraryBookStateProvider
import org.calvavex.librarybookstate.provider.LibraryBookStateStorageProvider
import org.calvavex.librissdk.experience.domain.model.DefaultColorBranding
import org.calvavex.librissdk.provider.LibrisCommonComponent
import org.calvavex.librissdk.provider.LibrisDefaultModule
import org.calvavex.librissdk.provider.LibrisExternalFromHostDependenciesComponent
import org.calvavex.librissdk.provider.LibrisNetworkComponent
import org.calvavex.usersdk.UserSdkComponent
import org.calvavex.usersdk.UserSdkDefaultModule
import org.calvavex.usersdk.UserSdkExternalFromHostComponent
import org.calvavex.usersdk.UserSdkLogoutExternalFromHostComponent
import org.calvavex.usersdk.WorldreaderSyncJobs
import org.calvavex.usersdk.common.sync.SyncSQLConfiguration

/**
 * Builds the whole shared graph: the SDKs, the features that join them and the screens' presenter
 * factories, from what the platform hands in. Every part is built on first use and then shared;
 * the SDKs reach the features they depend on (and the features the SDKs) through the host
 * components below, which read their parts only when asked, so nothing is needed before it exists.
 */
class SharedApplicationDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    override val logger: Logger,
    private val platformData: PlatformData,
    override val reachability: Reachability,
    private val cacheSQLConfiguration: CacheSQLConfiguration,
    private val syncSQLConfiguration: SyncSQLConfiguration,
    private val userLibrarySQLConfiguration: UserLibrarySQLConfiguration,
    private val worldreaderSyncJobs: WorldreaderSyncJobs,
    private val librisNetworkComponent: LibrisNetworkComponent,
    private val librisCommonComponent: LibrisCommonComponent,
    private val firebaseAnalytics: IFirebaseAnalytics,
    private val pinpointAnalytics: PinpointAnalytics,
    private val clevertapAnalytics: ClevertapAnalytics,
    private val remoteAppVersions: RemoteAppVersions,
    private val performanceMonitoring: IPerformanceMonitoring,
    private val buildFlavor: BuildFlavor,
    private val changeLanguageJob: ChangeLanguageJob,
    private val navigateToLogin: () -> Unit,
    private val defaultColorBranding: DefaultColorBranding,
    private val userApiClient: String,
    private val userApiBaseUrl: String,
    private val clientId: String,
    private val clientSecret: String,
    private val apiClient: String,
    private val apiToken: String,
    private val readerBaseUrl: String,
    private val locationBaseUrls: NetworkDefaultModule.BaseUrls,
    private val isDebug: Boolean,
) : SharedApplicationComponent {

    /* SDKs */

    override val commonSdkComponent: CommonSdkComponent by lazy {
        // The host object's members are custom getters with no backing field. Every read therefore
        // builds a new wrapper interactor around whatever the underlying component returns at that
        // moment.
        CommonSdkDefaultModule(coroutineDispatcher, cacheSQLConfiguration, object : CommonExternalDependenciesFromHost {
            // librisCommonComponent is a constructor argument, so this getter forces no lazy
            // field. It still builds a fresh GetCommonRequiredHeadersInteractor on each read.
            override val requiredHeadersFromHostInteractor get() = GetCommonRequiredHeadersInteractor(librisCommonComponent.commonComponent.headersInteractor)
            // Reading this forces coreSdkComponent. That happens only when the common SDK asks for
            // the country code, not while commonSdkComponent is being built.
            override val countryCodeInteractor get() = GetCommonRequiredCountryCodeInteractor(coreSdkComponent.countryDetectionComponent.countryCodeInteractor)
        }, platformData, logger)
    }

    /**
     * Built only from constructor arguments, so no lazy field here can be caught in a cycle by it.
     * Its country detection, referrer, IP, location and geolocation components are read by many of
     * the modules below.
     */
    override val coreSdkComponent: CoreSdkComponent by lazy {
        CoreSdkDefaultModule(coroutineDispatcher, cacheSQLConfiguration, logger, isDebug, platformData, locationBaseUrls)
    }

    /**
     * Held as the concrete LibrisDefaultModule rather than an interface. Other fields read its
     * sub-components (books, languages, experience, grade, vroom, organization), and home, deep
     * link and view-all-books take the whole module.
     */
    private val libris: LibrisDefaultModule by lazy {
        LibrisDefaultModule(
            coroutineDispatcher, cacheSQLConfiguration, commonSdkComponent, librisNetworkComponent, librisCommonComponent,
            object : LibrisExternalFromHostDependenciesComponent {
                // These getters break a construction cycle. librisExternal needs coreUserBookSdk,
                // and coreUserBookSdk reads libris.booksComponent in its own constructor. If this
                // were a plain val, building libris would build librisExternal, then
                // coreUserBookSdk, which would read libris again while it is still initializing.
                // Reading on demand lets libris finish first.
                override val bookRequiredDataFromHostInteractor get() = librisExternal.getLibrisBookRequiredDataInteractor
                override val completedBookActivitiesIdsFromHostInteractor get() = librisExternal.getCompletedBookActivitiesInteractor
                override val userInfoRequiredDataFromHostInteractor get() = librisExternal.getLibrisUserInfoRequiredDataInteractor
                override val isBookDownloadedFromHostInteractor get() = librisExternal.isBookDownloadedFromHostInteractor
            },
            logger, true, defaultColorBranding
        )
    }

    /**
     * Needs coreUserBookSdk.analyticsComponent, while coreUserBookSdk needs several userSdk
     * components. It must therefore be read only through the userSdk host functions below and
     * never while userSdk is being built.
     */
    private val userSdkExternal by lazy {
        UserSdkExternalDefaultModule(coreSdkComponent.referrerComponent, coreUserBookSdk.analyticsComponent)
    }

    /**
     * Wraps login navigation and access to bshUserComponent for the user SDK's logout path.
     * bshUserComponent needs userSdk, so it is reached through a function.
     */
    private val userSdkLogoutExternal by lazy {
        UserSdkLogoutExternalDefaultModule(object : LogoutProvider {
            // A plain val is fine here, because navigateToLogin is a constructor argument and is
            // already set.
            override val navigate: () -> Unit = navigateToLogin
            // A function rather than a stored value. bshUserComponent is built on the first logout
            // call, after userSdk already exists.
            override fun bshUserComponent(): BSHUserComponent = bshUserComponent
        })
    }

    /**
     * Kept as the concrete module because fields below read many of its sub-components directly.
     * userSdkComponent exposes the same instance under the interface type.
     */
    private val userSdk: UserSdkDefaultModule by lazy {
        UserSdkDefaultModule(
            coroutineDispatcher, cacheSQLConfiguration, syncSQLConfiguration, commonSdkComponent,
            object : UserSdkExternalFromHostComponent {
                // Each host member is a function that goes through userSdkExternal. The first
                // call, not userSdk's construction, builds userSdkExternal and with it
                // coreUserBookSdk.
                override fun getReferrerFromHostInteractor() = userSdkExternal.userSdkGetReferrerInteractor()
                override fun pinpointConfigAnalyticsUserIdFromHostInteractor() = userSdkExternal.userSdkPinpointConfigAnalyticsUserIdInteractor()
                override fun putGuestTokenInAnalyticsGlobalAttributesFromHostInteractor() = userSdkExternal.userSdkPutGuestTokenInAnalyticsGlobalAttributesInteractor()
                override fun removeGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor() = userSdkExternal.userSdkRemoveGuestTokenFromAnalyticsGlobalAttributesInteractor()
                override fun sendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor() = userSdkExternal.userSdkSendMergeGuestUserWithExistingUserAnalyticsEventInteractor()
            },
            object : UserSdkLogoutExternalFromHostComponent {
                // Same deferral for logout: userSdkLogoutExternal, and through it
                // bshUserComponent, are built on the first logout call.
                override fun logoutFromHostInteractor() = userSdkLogoutExternal.userSdkLogoutInteractor()
            },
            userApiClient, userApiBaseUrl, clientId, clientSecret, logger, isDebug, worldreaderSyncJobs
        )
    }

    /**
     * A custom getter over the lazy field. Every read returns the one userSdk instance, built on
     * the first read.
     */
    override val userSdkComponent: UserSdkComponent get() = userSdk

    /**
     * Kept as the concrete module so the features below can reach its analytics, user-books,
     * preferences and vroom-tip components directly.
     */
    private val coreUserBookSdk: CoreUserBookSdkDefaultModule by lazy {
        // Every argument except the host object is read eagerly. The first read of coreUserBookSdk
        // therefore builds userSdk, libris, commonSdkComponent, coreSdkComponent and
        // analyticsComponent first, and none of those may read coreUserBookSdk inside its own
        // constructor.
        CoreUserBookSdkDefaultModule(
            coroutineDispatcher, cacheSQLConfiguration, userSdk.userBookComponent, userSdk.userPreferencesComponent,
            userSdk.userBookActivityComponent, libris.booksComponent, libris.booksLanguageComponent, libris.experienceComponent,
            libris.gradeComponent, userSdk.userComponent, worldreaderSyncJobs, userSdk.guestUserTokenComponent, commonSdkComponent,
            coreSdkComponent.ipLocationComponent, coreSdkComponent.ipComponent, coreSdkComponent.countryDetectionComponent,
            coreSdkComponent.geolocationComponent, analyticsComponent.analytics, pinpointAnalytics, libris.vroomComponent,
            userSdk.userVroomTipComponent,
            object : CoreExternalFromHostDependenciesComponent {
                // Read on demand, so coreExternal, and through it appLanguageComponent, is built
                // when the language is first needed.
                override val selectedLanguageFromHostInteractor get() = coreExternal.getSelectedLanguageForAnalyticsInteractor
            },
            logger
        )
    }

    /**
     * Returns the same lazily built instance on every read, typed as the public component
     * interface.
     */
    override val coreUserBookSdkComponent: CoreUserBookSdkComponent get() = coreUserBookSdk

    /* Features */

    private val appCache by lazy { CacheSQLStorageDataSource(cacheSQLConfiguration.provideCacheDatabase("app-storage")) }

    /**
     * Built on first use and shared by every screen that formats by locale. It maps language codes
     * through the common SDK.
     */
    private val localeProvider by lazy { LocaleProvider(commonSdkComponent.langIsoMapper) }

    /**
     * Needs appLanguageComponent, which in turn builds coreSdkComponent and libris when
     * coreExternal is first read.
     */
    private val coreExternal by lazy { CoreExternalDefaultModule(commonSdkComponent.langIsoMapper, appLanguageComponent) }

    /**
     * Its first read builds coreSdkComponent, coreUserBookSdk, userSdk, currentExperience and
     * libraryBookStateProvider. The libris host getters reach it only on demand, so this happens
     * after libris exists.
     */
    private val librisExternal by lazy {
        LibrisExternalDefaultModule(
            coroutineDispatcher, coreSdkComponent, coreUserBookSdk, userSdk, currentExperience, libraryBookStateProvider, logger
        )
    }

    /**
     * A ReaderExternalDefaultModule is created only to take its user-id interactor. The module
     * itself is not kept, and the provider stores book state through the user library SQL
     * configuration.
     */
    private val libraryBookStateProvider: LibraryBookStateProvider by lazy {
        LibraryBookStateStorageProvider(
            coroutineDispatcher, ReaderExternalDefaultModule(coroutineDispatcher, userSdk.userComponent).bSHUserIdRequiredInteractor,
            userLibrarySQLConfiguration
        )
    }

    /**
     * Current experience state lives in appCache, the "app-storage" cache database that several
     * features in this class share.
     */
    private val currentExperience by lazy {
        CurrentExperienceDefaultModule(coroutineDispatcher, appCache, userSdk.userComponent, libris.experienceComponent, logger)
    }

    /**
     * Layers the user's unlocks on top of the current experience, so building it also builds
     * currentExperience.
     */
    private val currentLibrary by lazy {
        CurrentLibraryDefaultModule(coroutineDispatcher, currentExperience, libris.experienceComponent, userSdk.userUnlocksComponent, logger)
    }

    /**
     * Receives both the shared analyticsComponent and coreUserBookSdk's analytics component, so
     * its first read builds coreUserBookSdk and everything that needs.
     */
    private val bshUserComponent: BSHUserComponent by lazy {
        BSHUserDefaultModule(
            coroutineDispatcher, appCache, userSdk, currentExperience, libris.experienceComponent, userSdk.guestUserComponent,
            userSdk.userComponent, userSdk.userUnlocksComponent, appLanguageComponent, coreSdkComponent.referrerComponent, apiClient,
            changeLanguageJob, analyticsComponent, coreUserBookSdk.analyticsComponent, logger
        )
    }

    /**
     * Depends only on libris's experience component.
     */
    private val userInfo by lazy { UserInfoDefaultModule(coroutineDispatcher, libris.experienceComponent) }

    /**
     * A single instance shared by every screen component that takes it, so refresh signals reach
     * all of them.
     */
    private val uiRefresh by lazy { UiRefreshDefaultModule(coroutineDispatcher, logger) }

    /**
     * Shared as one lazy instance. The my-books and view-all-books modules, which are built anew
     * on each screen read, all reuse it.
     */
    private val home by lazy {
        HomeDefaultModule(coroutineDispatcher, libris, coreUserBookSdk, libraryBookStateProvider, localeProvider, logger)
    }

    /**
     * Compares the platform's app version with the remote versions, using appCache for storage.
     */
    private val appVersion by lazy { AppVersionDefaultModule(coroutineDispatcher, platformData, appCache, remoteAppVersions, logger) }

    /**
     * Needs nothing but the dispatcher. The same instance serves avatar selection, survey and
     * settings screens.
     */
    private val avatar by lazy { AvatarDefaultModule(coroutineDispatcher) }

    /**
     * One lazy instance, so the home and vroom-tips screens see the same tips cache.
     */
    private val vroomTipsCache by lazy { VroomTipsCacheDefaultModule(coroutineDispatcher) }

    /**
     * Text-to-speech state is kept in appCache and takes book languages and the experience from
     * libris.
     */
    private val tts by lazy {
        TTSDefaultModule(coroutineDispatcher, appCache, libris.booksLanguageComponent, libris.experienceComponent, logger)
    }

    /**
     * Also supplies the privacy-screen interactor that analyticsComponent reads when it is built.
     */
    override val appStateComponent: AppStateComponent by lazy { AppStateDefaultModule(coroutineDispatcher, appCache, logger) }

    /**
     * Its first read builds coreSdkComponent and libris. Both host getters that lead here
     * (coreExternal) run only after those exist.
     */
    override val appLanguageComponent: AppLanguageComponent by lazy {
        AppLanguageDefaultModule(
            coroutineDispatcher, platformData, appCache, coreSdkComponent.countryDetectionComponent, libris.experienceComponent, logger
        )
    }

    /**
     * Shares analyticsComponent, so reading it builds analytics first.
     */
    override val vroomTipsAudioComponent: VroomTipsAudioComponent by lazy { VroomTipsAudioDefaultModule(analyticsComponent) }

    /**
     * The two book detail interactors are taken once, when this lazy field is built, and are kept
     * for the life of this module.
     */
    override val bookDetailComponent: BookDetailComponent by lazy {
        BookDetailDefaultModule(
            coroutineDispatcher, libris.booksComponent.getBookDetailInteractor(), libris.booksComponent.saveBookDetailInteractor(), logger
        )
    }

    /**
     * Shares appCache, currentExperience, appLanguageComponent and the whole libris module with
     * the other features.
     */
    override val deepLinkComponent: DeepLinkComponent by lazy {
        DeepLinkDefaultModule(
            coroutineDispatcher, appCache, currentExperience, libris.experienceComponent, appLanguageComponent, libris, reachability,
            logger, true
        )
    }

    /**
     * Reads the country code interactor, coreExternal's language interactor and the privacy-screen
     * interactor once, when it is built. Nearly every screen component and coreUserBookSdk take
     * this same instance.
     */
    override val analyticsComponent: AnalyticsComponent by lazy {
        AnalyticsDefaultModule(
            coroutineDispatcher, firebaseAnalytics, pinpointAnalytics, clevertapAnalytics,
            coreSdkComponent.countryDetectionComponent.countryCodeInteractor, coreExternal.getSelectedLanguageForAnalyticsInteractor,
            appStateComponent.isPrivacyScreenShownInteractor(), appCache, logger
        )
    }

    /* Screens: each read builds its component anew, which builds a new presenter on every call */

    override val mainScreenComponent: MainScreenComponent
        get() = MainScreenDefaultModule(
            libris.experienceComponent, reachability, localeProvider, userInfo, deepLinkComponent, currentExperience, bshUserComponent,
            uiRefresh, analyticsComponent, coreUserBookSdk.analyticsComponent, apiClient, logger
        )

    /**
     * Besides the new module, every read asks bookDetailComponent for a new
     * getAndUpdateBookDetailInteractor. It also passes the API client, token and reader base URL.
     */
    override val bookDetailScreenComponent: BookDetailsScreenComponent
        get() = BookDetailScreenDefaultModule(
            coroutineDispatcher, platformData, libris.experienceComponent, reachability, localeProvider, userSdk.userBookComponent,
            coreSdkComponent.countryDetectionComponent, deepLinkComponent, librisExternal, uiRefresh, tts, analyticsComponent,
            libraryBookStateProvider, commonSdkComponent.imageDownloader, logger, isDebug,
            bookDetailComponent.getAndUpdateBookDetailInteractor(), apiClient, apiToken, readerBaseUrl
        )

    /**
     * Reuses the shared home feature and vroom tips cache, so a rebuilt screen component sees the
     * same data.
     */
    override val homeScreenComponent: HomeScreenComponent
        get() = HomeScreenDefaultModule(
            logger, home, uiRefresh, libris.experienceComponent, reachability, analyticsComponent, performanceMonitoring, vroomTipsCache
        )

    override val userAvatarSelectorScreenComponent: UserAvatarSelectorScreenComponent
        get() = UserAvatarSelectorScreenDefaultModule(avatar, libris.experienceComponent, analyticsComponent, logger)

    override val userMainSurveyScreenComponent: UserMainSurveyScreenComponent
        get() = UserMainSurveyScreenDefaultModule(currentExperience, bshUserComponent, libris.experienceComponent, analyticsComponent, logger)

    /**
     * Builds a new MyBooksDefaultModule on every read, so unlike home it is not shared between
     * screen instances.
     */
    override val myBooksScreenComponent: MyBooksScreenComponent
        get() = MyBooksScreenDefaultModule(
            MyBooksDefaultModule(
                coroutineDispatcher, libris.booksComponent, coreUserBookSdk.userBooksCoreComponent, libris.booksCategoriesComponent, home,
                logger
            ),
            uiRefresh, libris.experienceComponent, analyticsComponent, logger
        )

    override val bookSearchPresenterScreenComponent: BookSearchPresenterScreenComponent
        get() = BookSearchScreenDefaultModuleScreen(libris.booksComponent, uiRefresh, libris.experienceComponent, analyticsComponent, logger)

    override val settingsScreenComponent: SettingsScreenComponent
        get() = SettingsScreenDefaultModule(
            libris.experienceComponent, userSdk, currentExperience, avatar, currentLibrary, bshUserComponent, reachability, buildFlavor,
            analyticsComponent, appVersion, logger
        )

    override val createAccountScreenComponent: CreateAccountScreenComponent
        get() = CreateAccountScreenDefaultModule(libris.experienceComponent, bshUserComponent, analyticsComponent, logger)

    override val accessCodeScreenComponent: AccessCodeScreenComponent
        get() = AccessCodeScreenDefaultModule(
            userSdk.userComponent, libris.experienceComponent, currentExperience, bshUserComponent, analyticsComponent,
            coreUserBookSdk.analyticsComponent, clientId, logger
        )

    override val appLanguageSelectorScreenComponent: AppLanguageSelectorScreenComponent
        get() = AppLanguageSelectorScreenDefaultModule(
            commonSdkComponent, libris.experienceComponent, appLanguageComponent, appStateComponent, analyticsComponent, logger
        )

    override val countrySelectorScreenComponent: CountrySelectorScreenComponent
        get() = CountrySelectorScreenDefaultModule(
            coreSdkComponent.countryDetectionComponent, libris.experienceComponent, analyticsComponent, logger
        )

    override val gradeSelectorScreenComponent: GradeSelectorScreenComponent
        get() = GradeSelectorScreenDefaultModule(
            logger, libris.experienceComponent, libris.gradeComponent, coreUserBookSdk.userPreferencesCoreComponent, analyticsComponent,
            coreSdkComponent.countryDetectionComponent
        )

    /**
     * Also builds a new LibrarySelectorDefaultModule on every read, while currentLibrary and
     * bshUserComponent stay shared.
     */
    override val librarySelectorScreenComponent: LibrarySelectorScreenComponent
        get() = LibrarySelectorScreenDefaultModule(
            LibrarySelectorDefaultModule(
                coroutineDispatcher, userSdk.userUnlocksComponent, libris.organizationComponent, libris.experienceComponent, logger
            ),
            currentLibrary, bshUserComponent, libris.experienceComponent, analyticsComponent, logger
        )

    override val loginScreenComponent: LoginScreenComponent
        get() = LoginScreenDefaultModule(
            bshUserComponent, libris.experienceComponent, currentExperience, userSdk.userComponent, reachability, localeProvider,
            analyticsComponent, logger
        )

    override val forgotPasswordScreenComponent: ForgotPasswordScreenComponent
        get() = ForgotPasswordScreenDefaultModule(userSdk.userComponent, libris.experienceComponent, analyticsComponent, logger)

    override val privacyScreenComponent: PrivacyScreenComponent
        get() = PrivacyScreenDefaultModule(
            libris.experienceComponent, logger, appStateComponent, analyticsComponent, coreSdkComponent.countryDetectionComponent,
            coreExternal
        )

    override val privacyPolicyScreenComponent: PrivacyPolicyScreenComponent
        get() = PrivacyPolicyScreenDefaultModule(libris.experienceComponent, appLanguageComponent, analyticsComponent, logger)

    override val bookLanguageSelectorScreenComponent: BookLanguageSelectorScreenComponent
        get() = BookLanguageSelectorScreenDefaultModule(
            logger, libris.experienceComponent, libris.booksLanguageComponent, coreUserBookSdk.userPreferencesCoreComponent,
            analyticsComponent
        )

    /**
     * A new ViewAllBooksDefaultModule is built on every read around the shared libris,
     * coreUserBookSdk and home.
     */
    override val viewAllBooksScreenComponent: ViewAllBooksScreenComponent
        get() = ViewAllBooksScreenDefaultModule(
            libris.experienceComponent, uiRefresh, ViewAllBooksDefaultModule(coroutineDispatcher, libris, coreUserBookSdk, home, logger),
            analyticsComponent, coreUserBookSdk.userPreferencesCoreComponent, coreSdkComponent.countryDetectionComponent, coreExternal,
            reachability, localeProvider, logger
        )

    /**
     * Takes the widest set of parts of any screen here, so its first read builds most of the
     * graph.
     */
    override val splashScreenComponent: SplashScreenComponent
        get() = SplashScreenDefaultModule(
            performanceMonitoring, appVersion, libris.experienceComponent, userInfo, appStateComponent, coreSdkComponent, userSdk,
            currentExperience, bshUserComponent, deepLinkComponent, analyticsComponent, appLanguageComponent, platformData,
            remoteAppVersions, logger
        )

    override val coppaFormScreenComponent: CoppaFormScreenComponent
        get() = CoppaFormScreenDefaultModule(
            libris.experienceComponent, userSdk.userComponent, bshUserComponent, localeProvider, logger, analyticsComponent,
            appLanguageComponent
        )

    override val bookActivityDetailScreenComponent: BookActivityDetailsScreenComponent
        get() = BookActivityDetailScreenDefaultModule(
            libris.experienceComponent, libris.booksComponent, userSdk.userBookActivityComponent, uiRefresh, analyticsComponent, logger
        )

    override val userSurveyScreenComponent: UserSurveyScreenComponent
        get() = UserSurveyScreenDefaultModule(avatar, libris.experienceComponent, analyticsComponent, logger)

    override val finishBookScreenComponent: FinishBookScreenComponent
        get() = FinishBookScreenDefaultModule(
            libris.booksComponent, userSdk.userBookComponent, librisExternal, libris.experienceComponent, analyticsComponent, logger
        )

    override val vroomTipsScreenComponent: VroomTipsScreenComponent
        get() = VroomTipsScreenDefaultModule(
            libris.experienceComponent, analyticsComponent, userSdk.userVroomTipComponent, coreUserBookSdk.userVroomTipCoreComponent,
            libris.vroomComponent, libris.booksComponent, vroomTipsCache, uiRefresh, localeProvider, logger
        )

    /**
     * Sets the device, location and network attributes that every analytics event carries, in the
     * background: the user-specific ones follow at login and on the main screen.
     */
    override fun initAnalyticsGlobalAttributes() {
        // The scope is created here and not kept, so nothing in this class can cancel it. The
        // method returns before any attribute is set.
        CoroutineScope(coroutineDispatcher).launch {
            // The try also covers building coreUserBookSdk and what it depends on, which happens
            // on first access inside this coroutine. A failure during construction is caught and
            // logged too.
            try {
                // The first call returns the interactor, and the second runs it with null and
                // apiClient.
                coreUserBookSdk.analyticsComponent.pinpointConfigAnalyticsAttributesInteractor()(null, apiClient)
            } catch (e: Exception) {
                // A failure is only logged as a warning. Analytics then runs without these
                // attributes until the user-specific ones are set later.
                logger.w(TAG, e, "Analytics global attributes not set")
            }
        }
    }

    /**
     * Holds the log tag used for the warning above.
     */
    private companion object {
        const val TAG = "SharedApplicationDefaultModule"
    }
}
