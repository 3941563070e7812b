/*
 * Wires the user-book SDK's core features from components the host has already built. It exposes
 * five sub-components: analytics, sync, user books, user preferences and Vroom tips. Each lazy
 * property picks the pieces its default module needs and passes them on, together with the shared
 * coroutine dispatcher and, for most, the logger. Two private lazy helpers, the SQL cache data
 * source and the external component built from host dependencies, are created only when analytics
 * is first read, because analytics is the one consumer of both in this class.
 */
package org.calvavex.core

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource

import kotlinx.coroutines.CoroutineDispatcher

import org.calvavex.CommonSdkComponent
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.PinpointAnalytics
import org.calvavex.core.analytics.AnalyticsComponent
import org.calvavex.core.analytics.AnalyticsDefaultModule
import org.calvavex.core.countryDetection.CountryDetectionComponent
import org.calvavex.core.external.CoreExternalComponent
import org.calvavex.core.external.CoreExternalDefaultModule
import org.calvavex.core.geolocation.GeolocationComponent
import org.calvavex.core.ip.IpComponent
import org.calvavex.core.ipLocation.IpLocationComponent
import org.calvavex.core.sync.SyncComponent
import org.calvavex.core.sync.SyncDefaultModule
import org.calvavex.core.userBooks.UserBooksCoreComponent
import org.calvavex.core.userBooks.UserBooksCoreDefaultModule
import org.calvavex.core.userPreferences.UserPreferencesCoreComponent
import org.calvavex.core.userPreferences.UserPreferencesDefaultModule
import org.calvavex.core.userVroomTip.UserVroomTipCoreComponent
import org.calvavex.core.userVroomTip.UserVroomTipCoreComponentDefaultModule
import org.calvavex.librissdk.books.BooksComponent
import org.calvavex.librissdk.booksLanguage.BooksLanguageComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.grades.GradesComponent
import org.calvavex.librissdk.vroom.VroomComponent
import org.calvavex.usersdk.WorldreaderSyncJobs
import org.calvavex.usersdk.guestUser.GuestUserTokenComponent
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.userBook.UserBookComponent
import org.calvavex.usersdk.userBookActivity.UserBookActivityComponent
import org.calvavex.usersdk.userPreferences.UserPreferencesComponent
import org.calvavex.usersdk.userVroomTip.UserVroomTipComponent

/**
 * Constructing this opens no database and builds no sub-module, because all work waits until each
 * property is first read. coreExternalFromHost is a plain parameter, not a property, and is
 * reached only through the lazy lambda that captures it.
 */
class CoreUserBookSdkDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val cacheSQLConfiguration: CacheSQLConfiguration,
    private val userBooksComponent: UserBookComponent,
    private val userPreferencesComponent: UserPreferencesComponent,
    private val userBookActivityComponent: UserBookActivityComponent,
    private val booksComponent: BooksComponent,
    private val booksLanguageComponent: BooksLanguageComponent,
    private val experienceComponent: ExperienceComponent,
    private val gradesComponent: GradesComponent,
    private val userComponent: UserComponent,
    private val worldreaderSyncJobs: WorldreaderSyncJobs,
    private val guestUserTokenComponent: GuestUserTokenComponent,
    private val commonSdkComponent: CommonSdkComponent,
    private val ipLocationComponent: IpLocationComponent,
    private val ipComponent: IpComponent,
    private val countryDetectionComponent: CountryDetectionComponent,
    private val geolocationComponent: GeolocationComponent,
    private val analytics: Analytics,
    private val pinpointAnalytics: PinpointAnalytics,
    private val vroomComponent: VroomComponent,
    private val userVroomTipComponent: UserVroomTipComponent,
    coreExternalFromHost: CoreExternalFromHostDependenciesComponent,
    private val logger: Logger
) : CoreUserBookSdkComponent {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads of analyticsComponent still
     * open the cache database once and share that single data source.
     */
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource by lazy {
        CacheSQLStorageDataSource(cacheSQLConfiguration.provideCacheDatabase("core-storage"))
    }

    /**
     * Wraps the host-supplied dependencies in the default external module; the selected-language
     * interactor is the only part of it read here.
     */
    private val coreExternalComponent: CoreExternalComponent by lazy { CoreExternalDefaultModule(coreExternalFromHost) }

    override val analyticsComponent: AnalyticsComponent by lazy {
        // Arguments are positional, so their order must match the AnalyticsDefaultModule
        // constructor. The interactor getters on the location, IP, country, guest-token and
        // geolocation components run once, when this block first executes, not on every analytics
        // call. Reading this property first also creates cacheSQLStorageDataSource and
        // coreExternalComponent.
        AnalyticsDefaultModule(
            coroutineDispatcher,
            cacheSQLStorageDataSource,
            commonSdkComponent.deviceIdInteractor,
            analytics,
            pinpointAnalytics,
            experienceComponent.userInfoInteractor,
            ipLocationComponent.getIpLocationInteractor(),
            ipComponent.getPublicIpInteractor(),
            countryDetectionComponent.countryCodeInteractor,
            guestUserTokenComponent.getGuestUserTokenInteractor(),
            guestUserTokenComponent.hasGuestUserTokenInteractor(),
            countryDetectionComponent.getPlatformIpAddress(),
            coreExternalComponent.getSelectedLanguageFromHostInteractor(),
            countryDetectionComponent.getPlatformNetworkCountryCode(),
            countryDetectionComponent.getPlatformSimCountryCode(),
            geolocationComponent.getLatLongLocationInteractor(),
            logger
        )
    }

    override val syncComponent: SyncComponent by lazy {
        // Sync gets the whole user, user-book, preferences and book-activity components rather
        // than single interactors, plus the host's sync jobs.
        SyncDefaultModule(
            coroutineDispatcher,
            userComponent,
            userBooksComponent,
            userPreferencesComponent,
            userBookActivityComponent,
            worldreaderSyncJobs,
            logger
        )
    }

    override val userBooksCoreComponent: UserBooksCoreComponent by lazy {
        // Combines the user-book, books and user components; it is created once and the same
        // instance is returned on every later read.
        UserBooksCoreDefaultModule(
            coroutineDispatcher,
            userBooksComponent,
            booksComponent,
            userComponent,
            logger
        )
    }

    override val userPreferencesCoreComponent: UserPreferencesCoreComponent by lazy {
        // Preferences draws on the experience, book-language and grade components as well as the
        // user's own preferences component.
        UserPreferencesDefaultModule(
            coroutineDispatcher,
            userComponent,
            experienceComponent,
            booksLanguageComponent,
            gradesComponent,
            userPreferencesComponent,
            logger
        )
    }

    override val userVroomTipCoreComponent: UserVroomTipCoreComponent by lazy {
        // This module receives no logger, only the dispatcher and the two Vroom-related
        // components.
        UserVroomTipCoreComponentDefaultModule(
            coroutineDispatcher,
            vroomComponent,
            userVroomTipComponent
        )
    }
}
