/*
 * Wires the user SDK's component graph from values the host passes in: dispatcher, database
 * configurations, host-side interactors, API credentials, logger and sync jobs. Every dependency
 * is a lazy property, so nothing is built until it is first read, and it is then reused. Reading
 * one component builds its dependencies in turn; for example, the first read of
 * userProcessComponent builds the auth, user, book, activity, guest, preferences and tip modules,
 * along with the network module and the stores they need. The chain has no loops as written, and
 * it must stay that way, because a lazy property that reaches itself during its own initialisation
 * recurses into its initializer again.
 */
package org.calvavex.usersdk

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.CommonSdkComponent
import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.auth.AuthDefaultModule
import org.calvavex.usersdk.common.sync.SyncSQLConfiguration
import org.calvavex.usersdk.external.UserSdkExternalComponent
import org.calvavex.usersdk.external.UserSdkExternalDefaultModule
import org.calvavex.usersdk.external.UserSdkLogoutExternalComponent
import org.calvavex.usersdk.external.UserSdkLogoutExternalDefaultModule
import org.calvavex.usersdk.guestUser.GuestUserComponent
import org.calvavex.usersdk.guestUser.GuestUserDefaultModule
import org.calvavex.usersdk.guestUser.GuestUserTokenComponent
import org.calvavex.usersdk.guestUser.GuestUserTokenDefaultModule
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.user.UserDefaultModule
import org.calvavex.usersdk.user.UserProcessComponent
import org.calvavex.usersdk.user.UserProcessDefaultModule
import org.calvavex.usersdk.userBook.UserBookComponent
import org.calvavex.usersdk.userBook.UserBookDefaultModule
import org.calvavex.usersdk.userBook.data.datasource.UserBookSqlStorageDataSource
import org.calvavex.usersdk.userBookActivity.UserBookActivityComponent
import org.calvavex.usersdk.userBookActivity.UserBookActivityDefaultModule
import org.calvavex.usersdk.userBookActivity.data.datasource.BookActivitySqlStorageDataSource
import org.calvavex.usersdk.userPreferences.UserPreferencesComponent
import org.calvavex.usersdk.userPreferences.UserPreferencesDefaultModule
import org.calvavex.usersdk.userUnlocks.UserUnlocksComponent
import org.calvavex.usersdk.userUnlocks.UserUnlocksDefaultModule
import org.calvavex.usersdk.userVroomTip.UserVroomTipComponent
import org.calvavex.usersdk.userVroomTip.UserVroomTipDefaultModule
import org.calvavex.usersdk.userVroomTip.data.datasource.VroomTipSqlStorageDataSource

/**
 * clientId and clientSecret go only to the auth module as its OAuth credentials, and
 * userApiBaseUrl goes only to the network module. userApiClient and the shared dispatcher go to
 * most feature modules.
 */
class UserSdkDefaultModule(

    /* Core */
    private val coroutineDispatcher: CoroutineDispatcher,
    private val cacheSQLConfiguration: CacheSQLConfiguration,
    private val syncSQLConfiguration: SyncSQLConfiguration,
    private val commonSdkComponent: CommonSdkComponent,
    private val userSdkExternalFromHost: UserSdkExternalFromHostComponent,
    private val userSdkLogoutExternalFromHost: UserSdkLogoutExternalFromHostComponent,
    private val userApiClient: String,
    private val userApiBaseUrl: String,
    private val clientId: String,
    private val clientSecret: String,
    private val logger: Logger,
    private val isDebug: Boolean,
    private val worldreaderSyncJobs: WorldreaderSyncJobs

) : UserSdkComponent {

    /* Network */
    private val userSdkNetworkComponent: UserSdkNetworkComponent by lazy {
        // The network layer only reaches the host's logout interactor.
        UserSdkNetworkDefaultModule(
            logger = logger,
            debug = isDebug,
            userSdkLogoutExternalComponent = userSdkLogoutExternalComponent,
            baseUrl = userApiBaseUrl
        )
    }

    /* Infra */
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource by lazy {
        // This cache store is shared by the user, guest-user and guest-token modules. The auth
        // module receives the raw cacheSQLConfiguration instead of this store.
        CacheSQLStorageDataSource(cacheDatabase = cacheSQLConfiguration.provideCacheDatabase(databaseName = "user-sdk-cache-db"))
    }

    /**
     * This store and the next two each ask the sync configuration for a database named
     * user-sdk-sync-db, the same name that the preferences module uses. Any rename has to change
     * all four calls together.
     */
    private val bookActivitySQLStorageDataSource: BookActivitySqlStorageDataSource by lazy {
        BookActivitySqlStorageDataSource(database = syncSQLConfiguration.provideSyncDatabase(databaseName = "user-sdk-sync-db"))
    }

    /**
     * Only userBookComponent uses this store.
     */
    private val userBookSQLStorageDataSource: UserBookSqlStorageDataSource by lazy {
        UserBookSqlStorageDataSource(database = syncSQLConfiguration.provideSyncDatabase(databaseName = "user-sdk-sync-db"))
    }

    /**
     * Only userVroomTipComponent uses this store.
     */
    private val vroomTipSqlStorageDataSource: VroomTipSqlStorageDataSource by lazy {
        VroomTipSqlStorageDataSource(database = syncSQLConfiguration.provideSyncDatabase(databaseName = "user-sdk-sync-db"))
    }

    /* External */
    private val userSdkExternalComponent: UserSdkExternalComponent by lazy {
        // Wraps the host's referrer and analytics interactors for the guest-user and user-process
        // modules.
        UserSdkExternalDefaultModule(userSdkExternalFromHost = userSdkExternalFromHost)
    }

    /**
     * Nothing else in this class reads this component, so it is built on the first read of the
     * network module, which takes it as a dependency.
     */
    private val userSdkLogoutExternalComponent: UserSdkLogoutExternalComponent by lazy {
        UserSdkLogoutExternalDefaultModule(userSdkLogoutExternalFromHostComponent = userSdkLogoutExternalFromHost)
    }

    /* Auth */
    override val authComponent: AuthComponent by lazy {
        // Auth depends on guestUserTokenComponent, which needs only the dispatcher and the cache
        // store. This keeps auth from looping back into the user or guest modules, which both
        // depend on auth.
        AuthDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            userApiClient = userApiClient,
            oAuthClientId = clientId,
            oAuthClientSecret = clientSecret,
            networkConfiguration = userSdkNetworkComponent.networkConfigurationUserApi,
            cacheSQLConfiguration = cacheSQLConfiguration,
            guestUserTokenComponent = guestUserTokenComponent,
            logger = logger
        )
    }

    /**
     * The user module takes both auth and the guest-token module. The book, activity, unlocks, tip
     * and process modules all receive this same instance.
     */
    override val userComponent: UserComponent by lazy {
        UserDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            networkConfiguration = userSdkNetworkComponent.networkConfigurationUserApi,
            cacheSQLStorageDataSource = cacheSQLStorageDataSource,
            logger = logger,
            authComponent = authComponent,
            guestUserTokenComponent = guestUserTokenComponent,
            userApiClient = userApiClient
        )
    }

    /* GuestUser */
    val guestUserComponent: GuestUserComponent by lazy {
        // This property is not an override, so it is absent from UserSdkComponent and reachable
        // from outside only through this concrete class. Only this module, userUnlocks and
        // userPreferences receive commonSdkComponent.
        GuestUserDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            networkConfiguration = userSdkNetworkComponent.networkConfigurationUserApi,
            cacheSQLStorageDataSource = cacheSQLStorageDataSource,
            authComponent = authComponent,
            guestUserTokenComponent = guestUserTokenComponent,
            commonSdkComponent = commonSdkComponent,
            userSdkExternalComponent = userSdkExternalComponent,
            userApiClient = userApiClient
        )
    }

    /**
     * This is a leaf of the graph: it needs only the dispatcher and the cache store. That lets the
     * auth, user, guest-user and user-process modules all depend on it without forming a cycle.
     */
    override val guestUserTokenComponent: GuestUserTokenComponent by lazy {
        GuestUserTokenDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            cacheSQLStorageDataSource = cacheSQLStorageDataSource
        )
    }

    /* UserBookActivity */
    override val userBookActivityComponent: UserBookActivityComponent by lazy {
        // The activity module gets its own sync-backed store and takes auth and user as
        // dependencies.
        UserBookActivityDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            networkConfiguration = userSdkNetworkComponent.networkConfigurationUserApi,
            bookActivitySqlStorageDataSource = bookActivitySQLStorageDataSource,
            authComponent = authComponent,
            userComponent = userComponent,
            userApiClient = userApiClient,
            logger = logger
        )
    }

    /* UserUnlocks */
    val userUnlocksComponent: UserUnlocksComponent by lazy {
        // This module is public but not part of UserSdkComponent. No other module here depends on
        // it, so it is built only when a caller reads it directly.
        UserUnlocksDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            networkConfiguration = userSdkNetworkComponent.networkConfigurationUserApi,
            userComponent = userComponent,
            logger = logger,
            authComponent = authComponent,
            commonSdkComponent = commonSdkComponent,
            userApiClient = userApiClient
        )
    }

    /* UserBook */
    override val userBookComponent: UserBookComponent by lazy {
        // The book module takes its own sync-backed store plus auth and user, the same dependency
        // shape as the activity and tip modules.
        UserBookDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            networkConfiguration = userSdkNetworkComponent.networkConfigurationUserApi,
            userBookSqlStorageDataSource = userBookSQLStorageDataSource,
            logger = logger,
            authComponent = authComponent,
            userComponent = userComponent,
            userApiClient = userApiClient
        )
    }

    /* UserProcess */
    override val userProcessComponent: UserProcessComponent by lazy {
        // This sits at the top of the graph: its first read forces the construction of every other
        // component except userUnlocks. It is also the only consumer of worldreaderSyncJobs.
        UserProcessDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            authComponent = authComponent,
            guestUserTokenComponent = guestUserTokenComponent,
            userBooksComponent = userBookComponent,
            userBookActivityComponent = userBookActivityComponent,
            guestUserComponent = guestUserComponent,
            userComponent = userComponent,
            userPreferencesComponent = userPreferencesComponent,
            userSdkExternalComponent = userSdkExternalComponent,
            worldreaderSyncJobs = worldreaderSyncJobs,
            userVroomTipComponent = userVroomTipComponent,
            logger = logger
        )
    }

    /* UserPreferences */
    override val userPreferencesComponent: UserPreferencesComponent by lazy {
        // Unlike the other sync-backed modules, this one receives the database itself rather than
        // a store wrapping it. It takes the dispatcher as its coroutine context, which works
        // because a dispatcher is a CoroutineContext element.
        UserPreferencesDefaultModule(
            coroutineContext = coroutineDispatcher,
            syncDatabase = syncSQLConfiguration.provideSyncDatabase(databaseName = "user-sdk-sync-db"),
            networkConfiguration = userSdkNetworkComponent.networkConfigurationUserApi,
            userApiClient = userApiClient,
            authComponent = authComponent,
            commonSdkComponent = commonSdkComponent,
            logger = logger
        )
    }

    /* UserVroomTip */
    val userVroomTipComponent: UserVroomTipComponent by lazy {
        // This module is not part of UserSdkComponent, and within this class only
        // userProcessComponent reads it.
        UserVroomTipDefaultModule(
            coroutineDispatcher = coroutineDispatcher,
            networkConfiguration = userSdkNetworkComponent.networkConfigurationUserApi,
            userVroomTipSqlStorageDataSource = vroomTipSqlStorageDataSource,
            authComponent = authComponent,
            userComponent = userComponent,
            userApiClient = userApiClient,
            logger = logger
        )
    }
}
