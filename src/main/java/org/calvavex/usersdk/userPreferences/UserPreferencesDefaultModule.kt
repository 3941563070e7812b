/*
 * Assembles the user-preferences stack: a SQL store wrapped by row-to-entity and query mappers, a
 * network source for get and put, and a CacheRepository that sets the SQL store as cache and the
 * network as main. The result is wrapped again to convert between entities and domain preferences.
 * The repository is built lazily once and shared by every interactor this module returns, while
 * each interactor accessor builds a new interactor object per call, all on the same coroutine
 * context. Deletion has no working source at either layer, since every delete slot receives a
 * VoidDeleteDataSource.
 */
package org.calvavex.usersdk.userPreferences

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.DataSourceQueryMapper
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.datasource.network.PutNetworkDataSource
import com.melreria.kotlin.data.mapper.VoidMapper
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.domain.interactor.toGetAllInteractor
import com.melreria.kotlin.domain.interactor.toGetInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor
import kotlin.coroutines.CoroutineContext
import org.calvavex.CommonSdkComponent
import org.calvavex.usersdk.NetworkConfiguration
import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.userPreferences.data.datasource.UserPreferencesSqlStorageDataSource
import org.calvavex.usersdk.userPreferences.data.entity.UserPreferencesEntity
import org.calvavex.usersdk.userPreferences.data.mapper.UserPreferencesDbToUserPreferencesEntity
import org.calvavex.usersdk.userPreferences.data.mapper.UserPreferencesEntityToUserPreferencesDbMapper
import org.calvavex.usersdk.userPreferences.data.mapper.UserPreferencesEntityToUserPreferencesMapper
import org.calvavex.usersdk.userPreferences.data.mapper.UserPreferencesToUserPreferencesEntityMapper
import org.calvavex.usersdk.userPreferences.data.mapper.query.GetUserPreferencesQueryToSqlStorageQueryMapper
import org.calvavex.usersdk.userPreferences.data.mapper.query.PutUserPreferencesQueryToSqlStorageQueryMapper
import org.calvavex.usersdk.userPreferences.data.mapper.query.UserPreferencesQueryToNetworkQueryMapper
import org.calvavex.usersdk.userPreferences.data.repository.UserPreferencesRepository
import org.calvavex.usersdk.userPreferences.domain.interactor.GetUserPreferencesInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.SyncUserPreferencesInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.UpdateUserPreferencesInteractor
import sync.SyncDatabase

internal class UserPreferencesDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val syncDatabase: SyncDatabase,
    private val networkConfiguration: NetworkConfiguration,
    private val userApiClient: String,
    private val authComponent: AuthComponent,
    private val commonSdkComponent: CommonSdkComponent,
    private val logger: Logger
) : UserPreferencesComponent {

    /**
     * The whole graph is created on first use by any interactor accessor and reused after that;
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still yield one
     * instance.
     */
    private val userPreferencesRepository by lazy {
        // This one domain-to-entity mapper serves twice: inside the network query mapper and as
        // the repository's put mapper.
        val userPreferencesToUserPreferencesEntityMapper = UserPreferencesToUserPreferencesEntityMapper(commonSdkComponent.langIsoMapper)
        val userPreferencesEntityToUserPreferencesDbMapper = UserPreferencesEntityToUserPreferencesDbMapper()
        // The SQL source is both getter and putter, so run lets it be passed as this to both
        // slots; the DataSourceMapper layer converts between db rows and entities.
        val userPreferencesSqlStorageDataSource = UserPreferencesSqlStorageDataSource(syncDatabase = syncDatabase).run {
            DataSourceMapper(
                getDataSource = this,
                putDataSource = this,
                deleteDataSource = VoidDeleteDataSource(),
                getMapper = UserPreferencesDbToUserPreferencesEntity(),
                putMapper = userPreferencesEntityToUserPreferencesDbMapper
            ).run {
                // The outer layer turns incoming queries into the db query types the SQL source
                // accepts; without it that source rejects them through notSupportedQuery.
                DataSourceQueryMapper(
                    getDataSource = this,
                    putDataSource = this,
                    deleteDataSource = VoidDeleteDataSource(),
                    getQueryMapper = GetUserPreferencesQueryToSqlStorageQueryMapper(),
                    putQueryMapper = PutUserPreferencesQueryToSqlStorageQueryMapper(),
                    deleteQueryMapper = VoidMapper<Unit, Unit>()
                )
            }
        }
        // Both network sources share base URL, HTTP client, serializer and JSON settings from
        // networkConfiguration; run makes the get source this.
        val userPreferencesNetworkDataSource = GetNetworkDataSource(
            baseUrl = networkConfiguration.baseUrl,
            httpClient = networkConfiguration.httpclient,
            serializer = UserPreferencesEntity.serializer(),
            json = networkConfiguration.json
        ).run {
            val putNetworkDataSource = PutNetworkDataSource(
                baseUrl = networkConfiguration.baseUrl,
                httpClient = networkConfiguration.httpclient,
                serializer = UserPreferencesEntity.serializer(),
                json = networkConfiguration.json
            )
            // One query mapper serves get, put and delete queries
            val userPreferencesQueryToNetworkQueryMapper = UserPreferencesQueryToNetworkQueryMapper(
                userApiClient = userApiClient,
                getUserOAuthTokenInteractor = authComponent.getUserOAuthTokenInteractor(),
                userPreferencesToUserPreferencesEntityMapper = userPreferencesToUserPreferencesEntityMapper
            )
            // Get and put go to separate network sources but through the same query mapper; delete
            // data goes nowhere.
            DataSourceQueryMapper(
                getDataSource = this,
                putDataSource = putNetworkDataSource,
                deleteDataSource = VoidDeleteDataSource(),
                getQueryMapper = userPreferencesQueryToNetworkQueryMapper,
                putQueryMapper = userPreferencesQueryToNetworkQueryMapper,
                deleteQueryMapper = userPreferencesQueryToNetworkQueryMapper
            )
        }

        // The SQL stack fills both cache slots and the network stack both main slots; read and
        // write order between them is left to CacheRepository.
        val baseRepository = CacheRepository(
            getCache = userPreferencesSqlStorageDataSource,
            putCache = userPreferencesSqlStorageDataSource,
            deleteCache = VoidDeleteDataSource(),
            getMain = userPreferencesNetworkDataSource,
            putMain = userPreferencesNetworkDataSource,
            deleteMain = VoidDeleteDataSource()
        )

        baseRepository.run {
            // Uses the same langIsoMapper as the put-side mapper, so language values go through
            // one conversion in both directions.
            val userPreferencesEntityToUserPreferencesMapper = UserPreferencesEntityToUserPreferencesMapper(commonSdkComponent.langIsoMapper)
            // baseRepository fills all three roles, and the result is then wrapped as
            // UserPreferencesRepository.
            RepositoryMapper(
                getRepository = this,
                putRepository = this,
                deleteRepository = this,
                getMapper = userPreferencesEntityToUserPreferencesMapper,
                putMapper = userPreferencesToUserPreferencesEntityMapper
            )
        }.run { UserPreferencesRepository(cacheRepository = this) }
    }

    /**
     * Declared with get(), so each read of this property builds a new interactor; its get and put
     * interactors come from the same repository.
     */
    override val userPreferencesInteractor get() = GetUserPreferencesInteractor(
        coroutineContext = coroutineContext,
        getUserPreferencesInteractor = userPreferencesRepository.toGetInteractor(coroutineContext),
        putUserPreferencesInteractor = userPreferencesRepository.toPutInteractor(coroutineContext)
    )

    /**
     * Sync pairs getAll, which reaches the SQL query for unsynchronized rows, with put so results
     * can be written back.
     */
    override fun syncUserPreferencesInteractor() = SyncUserPreferencesInteractor(
        coroutineContext = coroutineContext,
        getAllUserPreferences = userPreferencesRepository.toGetAllInteractor(coroutineContext),
        putUserPreferences = userPreferencesRepository.toPutInteractor(coroutineContext),
        logger = logger
    )

    /**
     * Update needs only the put path, so no get interactor is passed.
     */
    override fun updateUserPreferencesInteractor() = UpdateUserPreferencesInteractor(
        coroutineContext = coroutineContext,
        updateUserPreferencesInteractor = userPreferencesRepository.toPutInteractor(coroutineContext)
    )
}
