/*
 * Wires the one-time move of legacy app data into newer stores, and exposes it through
 * MigrationComponent as three interactor factories. Each legacy source is wrapped in a repository:
 * the "wr-preferences" file, several SQLite files (one opened with a passphrase) and the
 * "org.calvavex.progress" preferences. Most of these are read-only because their put and delete
 * sources are VoidDataSource, and each is paired with a target repository in the newer cache or
 * library databases. The repositories are lazy, but the guest token, auth token, app language and
 * book session interactors are built during construction, which opens their repositories at that
 * point. The downloaded-book and library stores open only when migrateDownloadedBooksInteractor is
 * first called, after the passphrase has been read through the salt interactor and the secure
 * preferences.
 */
package org.calvavex.readtokids.application.migration

import android.content.Context
import android.content.SharedPreferences

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.commonsware.cwac.saferoom.SafeHelperFactory
import com.melreria.kotlin.android.data.datasource.Base64ObfuscatedPreferences
import com.melreria.kotlin.android.data.datasource.DeviceStorageDataSource
import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.VoidDataSource
import com.melreria.kotlin.data.datasource.toGetRepository
import com.melreria.kotlin.data.datasource.toPutRepository
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.data.mapper.VoidMapper
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.toDeleteInteractor
import com.melreria.kotlin.domain.interactor.toGetAllInteractor
import com.melreria.kotlin.domain.interactor.toGetInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor
import com.securepreferences.SecurePreferences
import com.calvavex.data.dataprovider.mappers.ByteArrayToResourceDataMapper
import com.calvavex.data.dataprovider.mappers.ResourceDataToByteArrayMapper
import com.calvavex.data.xml.epub.model.ResourceData

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.cbor.Cbor
import kotlinx.serialization.json.Json

import org.calvavex.bsh.shared.features.appLanguages.AppLanguageComponent
import org.calvavex.bsh.shared.features.appState.AppStateComponent
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData
import org.calvavex.common.reachability.Reachability
import org.calvavex.librarybookstate.common.UserLibrarySQLConfiguration
import org.calvavex.librarybookstate.data.datasource.LibrarySQLStorageDataSource
import org.calvavex.librarybookstate.data.mapper.BookStateToBookUserDbMapper
import org.calvavex.librarybookstate.data.mapper.BookUserDbToBookStateMapper
import org.calvavex.librarybookstate.model.BookState
import org.calvavex.reader.booksession.model.BookSession
import org.calvavex.reader.data.common.EncryptedCacheSQLConfiguration
import org.calvavex.readtokids.application.migration.appLanguage.interactor.MigrateAppLanguageInteractor
import org.calvavex.readtokids.application.migration.appLanguage.model.AppVersionInfoMigration
import org.calvavex.readtokids.application.migration.authToken.data.AuthTokenMigrationDatasource
import org.calvavex.readtokids.application.migration.authToken.interactor.MigrateAuthTokenInteractor
import org.calvavex.readtokids.application.migration.authToken.model.OAuthTokenMigration
import org.calvavex.readtokids.application.migration.bookProgress.data.BookSessionMigrationDatasource
import org.calvavex.readtokids.application.migration.bookProgress.interactor.MigrateBookSessionInteractor
import org.calvavex.readtokids.application.migration.common.MigrateDataToKMMInteractor
import org.calvavex.readtokids.application.migration.common.ShouldPerformMigrationToKMMInteractor
import org.calvavex.readtokids.application.migration.downloadedBooks.data.BookStateMigrationDatasource
import org.calvavex.readtokids.application.migration.downloadedBooks.data.DownloadedBooksMigrationDatasource
import org.calvavex.readtokids.application.migration.downloadedBooks.data.SecureDeviceStorageDatasource
import org.calvavex.readtokids.application.migration.downloadedBooks.interactor.GetDatabasePassphraseInteractor
import org.calvavex.readtokids.application.migration.downloadedBooks.interactor.GetSecurePreferencesSaltInteractor
import org.calvavex.readtokids.application.migration.downloadedBooks.interactor.MigrateDownloadedBooksInteractor
import org.calvavex.readtokids.application.migration.downloadedBooks.model.BookStateEntityMigration
import org.calvavex.readtokids.application.migration.guestToken.interactor.MigrateGuestTokenInteractor
import org.calvavex.readtokids.application.migration.guestToken.model.GuestUserTokenMigration
import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.guestUser.GuestUserTokenComponent
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.userBook.UserBookComponent
import org.calvavex.usersdk.userBookActivity.UserBookActivityComponent
import org.calvavex.usersdk.userPreferences.UserPreferencesComponent

class MigrationDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val platformData: PlatformData,
    guestUserTokenComponent: GuestUserTokenComponent,
    userComponent: UserComponent,
    userBookComponent: UserBookComponent,
    authComponent: AuthComponent,
    private val appStateComponent: AppStateComponent,
    appLanguageComponent: AppLanguageComponent,
    userPreferencesComponent: UserPreferencesComponent,
    userBookActivityComponent: UserBookActivityComponent,
    private val userLibrarySQLConfiguration: UserLibrarySQLConfiguration,
    private val cacheSQLConfiguration: CacheSQLConfiguration,
    private val reachability: Reachability,
    private val logger: Logger
) : MigrationComponent {

    /**
     * The cast throws ClassCastException unless platformData is an AndroidPlatformData, so the
     * module can only be built on Android. Every database and preferences file below is opened
     * with this context.
     */
    private val context: Context = (platformData as AndroidPlatformData).context

    /**
     * Holds the legacy string values kept in "wr-preferences". It serves as get, put and delete
     * source for repo, which backs both the guest token and the app version repositories.
     */
    private val deviceStorageDataSource: DeviceStorageDataSource<String> by lazy {
        DeviceStorageDataSource(
            context.getSharedPreferences(
                "wr-preferences",
                Context.MODE_PRIVATE
            )
        )
    }

    private val repo: SingleDataSourceRepository<String> by lazy {
        SingleDataSourceRepository(
            deviceStorageDataSource,
            deviceStorageDataSource,
            deviceStorageDataSource
        )
    }

    /**
     * Reads the legacy guest token as a JSON string and decodes it. Json.decodeFromString throws a
     * SerializationException on malformed input, so a bad stored value fails the read instead of
     * returning null. VoidMapper on the put side means this repository is only used for reading
     * here.
     */
    private val repositoryGuestToken: RepositoryMapper<String, GuestUserTokenMigration> by lazy {
        RepositoryMapper(
            getRepository = repo,
            putRepository = repo,
            deleteRepository = repo,
            getMapper = object : Mapper<String, GuestUserTokenMigration> {
                override fun map(from: String): GuestUserTokenMigration {
                    return Json.decodeFromString(GuestUserTokenMigration.serializer(), from)
                }
            },
            putMapper = VoidMapper()
        )
    }

    /**
     * Uses the same repo and JSON decoding as the guest token, but for the stored app version
     * info. shouldPerformMigrationToKMMInteractor both reads it and deletes it through this
     * repository.
     */
    private val repositoryAppVersion: RepositoryMapper<String, AppVersionInfoMigration> by lazy {
        RepositoryMapper(
            getRepository = repo,
            putRepository = repo,
            deleteRepository = repo,
            getMapper = object : Mapper<String, AppVersionInfoMigration> {
                override fun map(from: String): AppVersionInfoMigration {
                    return Json.decodeFromString(AppVersionInfoMigration.serializer(), from)
                }
            },
            putMapper = VoidMapper()
        )
    }

    /**
     * Opens the legacy cache database through the framework helper. The version-1 callback does
     * nothing in onCreate or onUpgrade, so no schema is created or changed; a file that does not
     * exist opens as an empty database. The put and delete sources are VoidDataSource, so tokens
     * are only read from here. The database is opened when the eager migrateAuthTokenInteractor is
     * built.
     */
    val repositoryAuthToken: SingleDataSourceRepository<OAuthTokenMigration> by lazy {
        SingleDataSourceRepository(
            AuthTokenMigrationDatasource(
                FrameworkSQLiteOpenHelperFactory().create(
                    SupportSQLiteOpenHelper.Configuration.builder(context)
                        .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                            override fun onCreate(db: SupportSQLiteDatabase) = Unit
                            override fun onUpgrade(
                                db: SupportSQLiteDatabase,
                                oldVersion: Int,
                                newVersion: Int
                            ) = Unit
                        })
                        .name("worldreader_cache")
                        .build()
                ).writableDatabase
            ),
            VoidDataSource(),
            VoidDataSource<OAuthTokenMigration>()
        )
    }

    private val securePreferencesSaltInteractor by lazy {
        val base64ObfuscatedPreferences = Base64ObfuscatedPreferences(
            context = context,
            preferenceFileName = "reader.sharedprefs.aux"
        )
        val dataSource = DeviceStorageDataSource<String>(base64ObfuscatedPreferences)
        GetSecurePreferencesSaltInteractor(
            coroutineDispatcher,
            SingleDataSourceRepository(
                getDataSource = dataSource,
                putDataSource = dataSource,
                deleteDataSource = dataSource
            ).toGetInteractor(coroutineDispatcher)
        )
    }
    /**
     * This is a getter, not a stored value. Each access runs the salt lookup again with
     * runBlocking, opens the preferences again and returns a new interactor, so any caller blocks
     * its own thread while the salt is read.
     */
    val databasePassphraseInteractor: GetDatabasePassphraseInteractor
        get() {
            // Falls back to obfuscated preferences when the secure ones can't be opened
            val sharedPreferences: SharedPreferences = try {
                // runBlocking is needed because the property getter cannot suspend. Any exception
                // from the salt read or from constructing SecurePreferences sends control to the
                // catch branch.
                val salt = runBlocking { securePreferencesSaltInteractor() }
                SecurePreferences(
                    context.applicationContext,
                    null,
                    salt,
                    "reader.sharedprefs",
                    10000
                )
            } catch (throwable: Throwable) {
                Base64ObfuscatedPreferences(context, "reader.sharedprefs")
            }

            // The local lazy builds the repository only once, when the interactor is created two
            // lines below.
            val securePassphrase by lazy {
                val secureDataSource = SecureDeviceStorageDatasource<String>(sharedPreferences)
                SingleDataSourceRepository(secureDataSource, secureDataSource, secureDataSource)
            }
            return GetDatabasePassphraseInteractor(
                coroutineDispatcher,
                securePassphrase.toGetInteractor(coroutineDispatcher)
            )
        }

    /**
     * On first access this blocks the calling thread with runBlocking to fetch the passphrase. It
     * then passes the passphrase as a CharArray to SafeHelperFactory, which opens the encrypted
     * "reader.storage.db". The passphrase must match the one the file was written with, because
     * the database is opened here.
     */
    private val repositoryDownloadedBooks: RepositoryMapper<Map<String, ByteArray>, Map<String, ResourceData>> by lazy {
        val databasePassphrase = runBlocking { databasePassphraseInteractor() }.toCharArray()
        val downloadedBooksMigrationDatasource = DownloadedBooksMigrationDatasource(
            SafeHelperFactory(databasePassphrase)
                .create(
                    SupportSQLiteOpenHelper.Configuration
                        .builder(context)
                        .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                            override fun onCreate(db: SupportSQLiteDatabase) = Unit
                            override fun onUpgrade(
                                db: SupportSQLiteDatabase,
                                oldVersion: Int,
                                newVersion: Int
                            ) = Unit
                        })
                        .name("reader.storage.db")
                        .build()
                ).writableDatabase
        )

        // Only the get side is real, so the legacy downloaded-books data can be read but not
        // changed through this repository.
        val repository =
            SingleDataSourceRepository(downloadedBooksMigrationDatasource, VoidDataSource(), VoidDataSource<Map<String, ByteArray>>())

        RepositoryMapper(
            getRepository = repository,
            putRepository = repository,
            deleteRepository = repository,
            getMapper = object : Mapper<Map<String, ByteArray>, Map<String, ResourceData>> {
                // Keeps every key and converts each byte array separately, creating a new mapper
                // per entry. For example, {"a" to bytes} becomes {"a" to ResourceData}, and an
                // empty map gives an empty map.
                override fun map(from: Map<String, ByteArray>): Map<String, ResourceData> {
                    return from
                        .mapValues { entry -> ByteArrayToResourceDataMapper().map(entry.value) }
                }
            },
            putMapper = VoidMapper()
        )
    }

    /**
     * This is the target for downloaded books: the encrypted "reader.cache" database. Values are
     * decoded to ResourceData on get and encoded back to bytes on put.
     */
    private val repositoryDownloadedBooksKmm: RepositoryMapper<ByteArray, ResourceData> by lazy {
        val database = EncryptedCacheSQLConfiguration(platformData)
            .provideEncryptedCacheDatabase("reader.cache")

        val cacheDatasource = CacheSQLStorageDataSource(database)
        val repository =
            SingleDataSourceRepository(cacheDatasource, cacheDatasource, cacheDatasource)
        RepositoryMapper(
            getRepository = repository,
            putRepository = repository,
            deleteRepository = repository,
            getMapper = ByteArrayToResourceDataMapper(),
            putMapper = ResourceDataToByteArrayMapper()
        )
    }

    /**
     * Reads the legacy book states from "librarybook.db". It uses the same no-op version-1
     * callback as the auth token database, and only reads, since put and delete are
     * VoidDataSource.
     */
    private val repositoryLibraryBookState: SingleDataSourceRepository<BookStateEntityMigration> by lazy {
        val bookStateMigrationDatasource = BookStateMigrationDatasource(
            FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration
                    .builder(context)
                    .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                        override fun onCreate(db: SupportSQLiteDatabase) = Unit
                        override fun onUpgrade(
                            db: SupportSQLiteDatabase,
                            oldVersion: Int,
                            newVersion: Int
                        ) = Unit
                    })
                    .name("librarybook.db")
                    .build()
            ).writableDatabase
        )

        SingleDataSourceRepository(bookStateMigrationDatasource, VoidDataSource(), VoidDataSource<BookStateEntityMigration>())
    }

    /**
     * This is the target library store "user-library-db". DataSourceMapper converts between the
     * database rows and BookState in both directions, so callers work only with BookState.
     */
    private val repositoryLibraryBookStateKmm: SingleDataSourceRepository<BookState> by lazy {
        val databaseName = "user-library-db"
        val dataSource = LibrarySQLStorageDataSource(
            userLibrarySQLConfiguration.provideUserLibraryDatabase(databaseName)
        )
        val repository = DataSourceMapper(
            getDataSource = dataSource,
            putDataSource = dataSource,
            deleteDataSource = dataSource,
            getMapper = BookUserDbToBookStateMapper(),
            putMapper = BookStateToBookUserDbMapper()
        )
        SingleDataSourceRepository(repository, repository, repository)
    }

    /**
     * This is the read-only legacy reading progress stored in "org.calvavex.progress".
     */
    private val repositoryBookReadingProgress: SingleDataSourceRepository<Map<String, String>> by lazy {
        val sharedPreferences =
            context.getSharedPreferences("org.calvavex.progress", Context.MODE_PRIVATE)
        val bookSessionMigrationDatasource = BookSessionMigrationDatasource(sharedPreferences)
        SingleDataSourceRepository(bookSessionMigrationDatasource, VoidDataSource(), VoidDataSource<Map<String, String>>())
    }

    /**
     * This is the target for reading progress: the "bookSession" cache, holding each BookSession
     * as CBOR bytes. Writing a session encodes it, and reading one decodes it with the same
     * serializer.
     */
    val repositoryBookReadingProgressKmm: SingleDataSourceRepository<BookSession> by lazy {
        CacheSQLStorageDataSource(
            cacheDatabase = cacheSQLConfiguration.provideCacheDatabase("bookSession")
        ).let { cacheDatasource ->
            DataSourceMapper(
                getDataSource = cacheDatasource,
                putDataSource = cacheDatasource,
                deleteDataSource = cacheDatasource,
                getMapper = CBORByteArrayToObject(Cbor, BookSession.serializer()),
                putMapper = CBORObjectToByteArray(Cbor, BookSession.serializer())
            )
        }.let {
            SingleDataSourceRepository(
                getDataSource = it,
                putDataSource = it,
                deleteDataSource = it
            )
        }
    }

    /**
     * This is built during construction, so it forces repositoryGuestToken and the
     * "wr-preferences" file open at that point. These eager properties must stay declared after
     * the lazy ones they use, because each lazy delegate is created in declaration order and is
     * not there yet when an earlier initializer reads it.
     */
    private val migrateGuestTokenInteractor = MigrateGuestTokenInteractor(
        coroutineDispatcher,
        repositoryGuestToken.toGetInteractor(coroutineDispatcher),
        guestUserTokenComponent.saveGuestUserTokenInteractor(),
        logger = logger
    )

    /**
     * Accessing repositoryAuthToken here opens the legacy cache database as soon as the module is
     * built. The remaining arguments are user, book, activity and preference interactors taken
     * from the SDK components.
     */
    private val migrateAuthTokenInteractor = MigrateAuthTokenInteractor(
        coroutineDispatcher,
        authComponent.saveAuthTokenInteractor(),
        repositoryAuthToken.toGetInteractor(coroutineDispatcher),
        userComponent.userInteractor,
        userComponent.saveUserInteractor(),
        userBookComponent.getAllUserBookInteractor(),
        userBookActivityComponent.syncUserBookActivityInteractor(),
        userPreferencesComponent.syncUserPreferencesInteractor(),
        logger = logger
    )

    /**
     * Needs only the locale setter. It reads no repository from this module.
     */
    private val migrateAppLanguageInteractor = MigrateAppLanguageInteractor(
        coroutineDispatcher,
        appLanguageComponent.setAppConfiguredLocaleInteractor(),
        logger = logger
    )

    /**
     * This is also eager, so constructing the module opens the "bookSession" cache database and
     * the "org.calvavex.progress" preferences.
     */
    private val migrateBookSessionInteractor = MigrateBookSessionInteractor(
        coroutineDispatcher,
        repositoryBookReadingProgress.toGetInteractor(coroutineDispatcher),
        repositoryBookReadingProgressKmm.toPutInteractor(
            coroutineDispatcher
        )
    )

    /**
     * Uses the same "wr-preferences" file as deviceStorageDataSource, but as a second instance
     * typed to Boolean, so both share one key space. The migration interactors use it to read and
     * write their Boolean values.
     */
    private val migrationStorageDataSource: DeviceStorageDataSource<Boolean> by lazy {
        DeviceStorageDataSource(
            context.getSharedPreferences(
                "wr-preferences",
                Context.MODE_PRIVATE
            )
        )
    }

    /**
     * Each call returns a new interactor, but every one of them reuses the same eager guest token,
     * auth token, app language and book session interactors. It also gets the two app-state
     * setters and a put interactor that writes Boolean values to "wr-preferences".
     */
    override fun migrateAllDataInteractor() = MigrateDataToKMMInteractor(
        coroutineDispatcher,
        migrateGuestTokenInteractor = migrateGuestTokenInteractor,
        migrateAuthTokenInteractor = migrateAuthTokenInteractor,
        migrateAppLanguageInteractor = migrateAppLanguageInteractor,
        appStateComponent.setPrivacyScreenShownInteractor(),
        appStateComponent.setAppLanguageSelectorShownInteractor(),
        migrateBookSessionInteractor = migrateBookSessionInteractor,
        migrationStorageDataSource.toPutRepository()
            .toPutInteractor(coroutineDispatcher),
        reachability = reachability,
        logger = logger
    )

    /**
     * The first call forces all four downloaded-book repositories open. This includes the blocking
     * passphrase read and the encrypted "reader.storage.db", and it happens on the calling thread.
     * Later calls reuse the opened repositories.
     */
    override fun migrateDownloadedBooksInteractor() = MigrateDownloadedBooksInteractor(
        coroutineDispatcher,
        context = context,
        repositoryDownloadedBooks.toGetInteractor(coroutineDispatcher),
        repositoryDownloadedBooksKmm.toPutInteractor(coroutineDispatcher),
        repositoryLibraryBookState.toGetAllInteractor(coroutineDispatcher),
        repositoryLibraryBookStateKmm.toPutInteractor(coroutineDispatcher)
    )

    /**
     * Combines a get and a put on the Boolean values in "wr-preferences" with a get and a delete
     * on the legacy app version info. Apart from "wr-preferences", it opens no store.
     */
    override fun shouldPerformMigrationToKMMInteractor() = ShouldPerformMigrationToKMMInteractor(
        coroutineDispatcher,
        migrationStorageDataSource
            .toGetRepository()
            .toGetInteractor(coroutineDispatcher),
        migrationStorageDataSource
            .toPutRepository()
            .toPutInteractor(coroutineDispatcher),
        repositoryAppVersion.toGetInteractor(coroutineDispatcher),
        repositoryAppVersion.toDeleteInteractor(coroutineDispatcher),
        logger = logger
    )
}
