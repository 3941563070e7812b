/*
 * Builds the SDK's feature modules from the dispatcher, network, cache, common and host-callback
 * dependencies it receives, and exposes them through LibrisComponent. Each module is created
 * lazily on first access and then reused. One SQL cache data source and one external component are
 * shared by most modules. experienceComponent is a further shared dependency, pulled in by the
 * books, banner, featured, grades, language, categories and vroom modules. Reading any of those
 * properties therefore first builds whichever of the cache, external and experience modules it
 * needs.
 */
package org.calvavex.librissdk.provider

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource

import kotlinx.coroutines.CoroutineDispatcher

import org.calvavex.CommonSdkComponent
import org.calvavex.librissdk.banner.BannerComponent
import org.calvavex.librissdk.banner.BannerDefaultModule
import org.calvavex.librissdk.books.BooksComponent
import org.calvavex.librissdk.books.BooksDefaultModule
import org.calvavex.librissdk.booksCategories.BooksCategoriesComponent
import org.calvavex.librissdk.booksCategories.BooksCategoriesDefaultModule
import org.calvavex.librissdk.booksLanguage.BooksLanguageComponent
import org.calvavex.librissdk.booksLanguage.BooksLanguageDefaultModule
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.experience.ExperienceDefaultModule
import org.calvavex.librissdk.experience.domain.model.DefaultColorBranding
import org.calvavex.librissdk.external.LibrisExternalComponent
import org.calvavex.librissdk.external.LibrisExternalDefaultModule
import org.calvavex.librissdk.epub.EpubDefaultModule
import org.calvavex.librissdk.featured.FeaturedComponent
import org.calvavex.librissdk.featured.FeaturedDefaultModule
import org.calvavex.librissdk.grades.GradesComponent
import org.calvavex.librissdk.grades.GradesDefaultModule
import org.calvavex.librissdk.organizations.OrganizationsComponent
import org.calvavex.librissdk.organizations.OrganizationsDefaultModule
import org.calvavex.librissdk.vroom.VroomComponent
import org.calvavex.librissdk.vroom.VroomDefaultModule

/**
 * These constructor parameters are plain parameters, not properties; they stay reachable only
 * because the lazy initialiser lambdas below capture them.
 */
class LibrisDefaultModule(
    coroutineDispatcher: CoroutineDispatcher,
    cacheSQLConfiguration: CacheSQLConfiguration,
    commonSdkComponent: CommonSdkComponent,
    librisNetworkComponent: LibrisNetworkComponent,
    librisCommonComponent: LibrisCommonComponent,
    librisExternalFromHost: LibrisExternalFromHostDependenciesComponent,
    logger: Logger,
    mobileModeEnabled: Boolean,
    defaultColorBranding: DefaultColorBranding,
) : LibrisComponent {

    /**
     * Opens one cache database, under LIBRIS_CACHE_NAME, the first time a module that needs it is
     * built. Every module below that takes cacheSQLStorageDataSource gets this same instance, so
     * they all share one storage.
     */
    internal val cacheSQLStorageDataSource by lazy {
        CacheSQLStorageDataSource(cacheDatabase = cacheSQLConfiguration.provideCacheDatabase(LIBRIS_CACHE_NAME))
    }

    /**
     * Combines the host callbacks with the default branding. The epub module's book-data
     * interactor is taken from this component too.
     */
    internal val librisExternalComponent: LibrisExternalComponent by lazy {
        LibrisExternalDefaultModule(
            librisExternalFromHost = librisExternalFromHost,
            defaultColorBranding = defaultColorBranding
        )
    }

    /**
     * Uses the organisation network configuration, unlike the book-feature modules. The
     * configuration is passed by position, so it must stay the second constructor parameter; this
     * holds for every module below. Many modules depend on this one, so it must not come to depend
     * on any of them, or the nested lazy initialisers would call each other without end.
     */
    override val experienceComponent: ExperienceComponent by lazy {
        ExperienceDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            librisNetworkComponent.networkConfigurationOrg,
            cacheSQLStorageDataSource = cacheSQLStorageDataSource,
            commonComponent = librisCommonComponent.commonComponent,
            librisExternalComponent = librisExternalComponent,
            commonSdkComponent = commonSdkComponent
        )
    }

    /**
     * First access builds experienceComponent and librisExternalComponent before this module. The
     * banner, featured, language and categories modules below follow the same chain with the book
     * network configuration.
     */
    override val booksComponent: BooksComponent by lazy {
        BooksDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            librisNetworkComponent.networkConfigurationBooks,
            cacheSQLStorageDataSource = cacheSQLStorageDataSource,
            commonComponent = librisCommonComponent.commonComponent,
            experienceComponent = experienceComponent,
            librisExternalComponent = librisExternalComponent
        )
    }

    override val bannerComponent: BannerComponent by lazy {
        BannerDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            librisNetworkComponent.networkConfigurationBooks,
            cacheSQLStorageDataSource = cacheSQLStorageDataSource,
            commonComponent = librisCommonComponent.commonComponent,
            experienceComponent = experienceComponent,
            librisExternalComponent = librisExternalComponent
        )
    }

    override val featuredComponent: FeaturedComponent by lazy {
        FeaturedDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            librisNetworkComponent.networkConfigurationBooks,
            cacheSQLStorageDataSource = cacheSQLStorageDataSource,
            commonComponent = librisCommonComponent.commonComponent,
            librisExternalComponent = librisExternalComponent,
            experienceComponent = experienceComponent
        )
    }

    /**
     * Gets only the dispatcher and experienceComponent, so it needs no network configuration or
     * cache of its own. Building experienceComponent still creates both the cache and the external
     * component.
     */
    override val gradeComponent: GradesComponent by lazy {
        GradesDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            experienceComponent = experienceComponent
        )
    }

    /**
     * Not an override, so it is not part of LibrisComponent and is reachable only through this
     * class. Like experience, it uses the organisation configuration and takes commonSdkComponent.
     */
    val organizationComponent: OrganizationsComponent by lazy {
        OrganizationsDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            librisNetworkComponent.networkConfigurationOrg,
            cacheSQLStorageDataSource = cacheSQLStorageDataSource,
            commonComponent = librisCommonComponent.commonComponent,
            librisExternalComponent = librisExternalComponent,
            commonSdkComponent = commonSdkComponent
        )
    }

    override val booksLanguageComponent: BooksLanguageComponent by lazy {
        BooksLanguageDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            librisNetworkComponent.networkConfigurationBooks,
            cacheSQLStorageDataSource = cacheSQLStorageDataSource,
            librisExternalComponent = librisExternalComponent,
            experienceComponent = experienceComponent,
            commonComponent = librisCommonComponent.commonComponent
        )
    }

    override val booksCategoriesComponent: BooksCategoriesComponent by lazy {
        BooksCategoriesDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            librisNetworkComponent.networkConfigurationBooks,
            cacheSQLStorageDataSource = cacheSQLStorageDataSource,
            librisExternalComponent = librisExternalComponent,
            experienceComponent = experienceComponent,
            commonComponent = librisCommonComponent.commonComponent
        )
    }

    /**
     * The only module given the logger. It takes just the book-data interactor instead of the
     * whole external component, and no cache data source.
     */
    private val epubComponent by lazy {
        EpubDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            librisNetworkComponent.networkConfigurationBooks,
            getBookRequiredDataFromHostInteractor = librisExternalComponent.bookRequiredDataFromHostInteractor,
            commonComponent = librisCommonComponent.commonComponent,
            logger = logger
        )
    }

    /**
     * Public but not an override, so callers need this concrete type to reach it.
     */
    val vroomComponent: VroomComponent by lazy {
        VroomDefaultModule(
            coroutineDispatcher,
            librisNetworkComponent.networkConfigurationBooks,
            cacheSQLStorageDataSource = cacheSQLStorageDataSource,
            commonComponent = librisCommonComponent.commonComponent,
            experienceComponent = experienceComponent,
            librisExternalComponent = librisExternalComponent
        )
    }

    /**
     * A fixed name, so every instance of this class asks the configuration for the same cache
     * database.
     */
    private companion object {
        private const val LIBRIS_CACHE_NAME = "libris-storage"
    }

}
