/*
 * Wires the user-unlocks feature by building the interactors of UserUnlocksComponent over a
 * network-backed repository. The get, put and delete network data sources share the base URL, HTTP
 * client and JSON settings from NetworkConfiguration. They are joined in one
 * SingleDataSourceRepository and wrapped in a RepositoryMapper that converts between UnlockEntity
 * and Unlock. The repositories are lazy, so each is built on first use and then shared by every
 * interactor the module returns. Each interactor also receives the dispatcher, userApiClient, a
 * token interactor from AuthComponent and the logger.
 */
package org.calvavex.usersdk.userUnlocks

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidGetDataSource
import com.melreria.kotlin.data.datasource.network.DeleteNetworkDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.datasource.network.PutNetworkDataSource
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer

import org.calvavex.CommonSdkComponent
import org.calvavex.usersdk.NetworkConfiguration
import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.userUnlocks.data.entity.UnlockEntity
import org.calvavex.usersdk.userUnlocks.data.mapper.UnlockEntityToUnlockMapper
import org.calvavex.usersdk.userUnlocks.data.mapper.UnlockToUnlockEntityMapper
import org.calvavex.usersdk.userUnlocks.domain.interactor.DeleteUserUnlockInteractor
import org.calvavex.usersdk.userUnlocks.domain.interactor.GetUserUnlocksInteractor
import org.calvavex.usersdk.userUnlocks.domain.interactor.UpdateUserUnlockCodeInteractor
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock

@OptIn(InternalSerializationApi::class)
class UserUnlocksDefaultModule(
        private val coroutineDispatcher: CoroutineDispatcher,
        private val networkConfiguration: NetworkConfiguration,
        private val userComponent: UserComponent,
        private val logger: Logger,
        private val authComponent: AuthComponent,
        private val commonSdkComponent: CommonSdkComponent,
        private val userApiClient: String,
) : UserUnlocksComponent {

    /**
     * Built on first access: only the put side talks to the network, serializing with Unit's
     * serializer, while get and delete are void data sources.
     */
    private val voidRepository: SingleDataSourceRepository<Unit> by lazy {
        val put = PutNetworkDataSource(
                baseUrl = networkConfiguration.baseUrl,
                httpClient = networkConfiguration.httpclient,
                serializer = Unit.serializer(),
                json = networkConfiguration.json
        )
        val get = VoidGetDataSource<Unit>()
        val delete = VoidDeleteDataSource()

        SingleDataSourceRepository(get, put, delete)
    }

    /**
     * Lazily built once and then shared, so every interactor this module creates goes through the
     * same repository and data sources.
     */
    private val userUnlocksRepository: RepositoryMapper<UnlockEntity, Unlock> by lazy {
        val put = PutNetworkDataSource(
                baseUrl = networkConfiguration.baseUrl,
                httpClient = networkConfiguration.httpclient,
                serializer = UnlockEntity.serializer(),
                json = networkConfiguration.json

        )
        val get = GetNetworkDataSource(
                baseUrl = networkConfiguration.baseUrl,
                httpClient = networkConfiguration.httpclient,
                serializer = UnlockEntity.serializer(),
                json = networkConfiguration.json
        )
        val delete = DeleteNetworkDataSource(
                baseUrl = networkConfiguration.baseUrl,
                httpClient = networkConfiguration.httpclient
        )
        // One repository backs all three operations, so a get, put or delete of an unlock reaches
        // the same base URL and HTTP client.
        val repository = SingleDataSourceRepository(get, put, delete)

        // getMapper turns fetched UnlockEntity values into Unlock, and putMapper turns Unlock into
        // UnlockEntity before sending.
        RepositoryMapper(
                deleteRepository = repository,
                getRepository = repository,
                putRepository = repository,
                getMapper = UnlockEntityToUnlockMapper(),
                putMapper = UnlockToUnlockEntityMapper()
        )
    }

    /**
     * Returns a new interactor on every call. Its PutInteractor runs on the module's dispatcher
     * over the shared repository, and it also gets the user load and save interactors, the device
     * id interactor and its own entity mapper.
     */
    override fun updateUserUnlockCodeInteractor() = UpdateUserUnlockCodeInteractor(
            coroutineContext = coroutineDispatcher,
            userApiClient = userApiClient,
            getUserOAuthTokenInteractor = authComponent.getUserOAuthTokenInteractor(),
            putInteractor = PutInteractor(coroutineDispatcher, userUnlocksRepository),
            saveUserInteractor = userComponent.saveUserInteractor(),
            getUserInteractor = userComponent.userInteractor,
            mapper = UnlockToUnlockEntityMapper(),
            getDeviceIdInteractor = commonSdkComponent.deviceIdInteractor,
            logger = logger,
    )

    /**
     * Reads use GetAllInteractor, so the repository's get side is asked for the whole list of
     * unlocks rather than a single one.
     */
    override fun getUserUnlocksInteractor() = GetUserUnlocksInteractor(
            coroutineContext = coroutineDispatcher,
            userApiClient = userApiClient,
            getUserOAuthTokenInteractor = authComponent.getUserOAuthTokenInteractor(),
            getInteractor = GetAllInteractor(coroutineDispatcher, userUnlocksRepository),
            logger = logger,
    )

    /**
     * Like the update interactor, deletion is given the user load and save interactors alongside a
     * DeleteInteractor on the shared repository.
     */
    override fun deleteUserUnlockInteractor() = DeleteUserUnlockInteractor(
            coroutineContext = coroutineDispatcher,
            userApiClient = userApiClient,
            getUserOAuthTokenInteractor = authComponent.getUserOAuthTokenInteractor(),
            deleteInteractor = DeleteInteractor(coroutineDispatcher, userUnlocksRepository),
            saveUserInteractor = userComponent.saveUserInteractor(),
            getUserInteractor = userComponent.userInteractor,
            logger = logger,
    )
}
