/*
 * Builds the vroom tip stack. The SQL source is wrapped to convert stored rows to entities, then
 * joined with network get and put sources in a cache repository. That repository is mapped to
 * domain tips, and the three interactors are built from it along with the user, auth and API
 * client inputs. Every delete slot gets a Void implementation.
 */
package org.calvavex.usersdk.userVroomTip

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.datasource.network.PutNetworkDataSource
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.VoidDeleteRepository
import com.melreria.kotlin.domain.interactor.toGetAllInteractor
import com.melreria.kotlin.domain.interactor.toPutAllInteractor
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.usersdk.NetworkConfiguration
import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.userVroomTip.data.datasource.VroomTipSqlStorageDataSource
import org.calvavex.usersdk.userVroomTip.data.entity.UserVroomTipEntity
import org.calvavex.usersdk.userVroomTip.data.mapper.UserVroomTipDbToUserVroomTipEntityMapper
import org.calvavex.usersdk.userVroomTip.data.mapper.UserVroomTipEntityToUserVroomTipDbMapper
import org.calvavex.usersdk.userVroomTip.data.mapper.UserVroomTipEntityToUserVroomTipMapper
import org.calvavex.usersdk.userVroomTip.data.mapper.UserVroomTipToUserVroomTipEntityMapper
import org.calvavex.usersdk.userVroomTip.domain.interactor.GetUserVroomTipsInteractor
import org.calvavex.usersdk.userVroomTip.domain.interactor.MarkUserVroomTipsAsCompletedInteractor
import org.calvavex.usersdk.userVroomTip.domain.interactor.SyncUserVroomTipsInteractor
import org.calvavex.usersdk.userVroomTip.domain.model.UserVroomTip

internal class UserVroomTipDefaultModule(
    coroutineDispatcher: CoroutineDispatcher,
    private val networkConfiguration: NetworkConfiguration,
    private val userVroomTipSqlStorageDataSource: VroomTipSqlStorageDataSource,
    authComponent: AuthComponent,
    userComponent: UserComponent,
    userApiClient: String,
    private val logger: Logger
) : UserVroomTipComponent {

    /**
     * This mapper is shared by the repository's write direction and the sync interactor. It must
     * stay declared above the interactor properties, because the lazy repository below first runs
     * while those properties are being initialised.
     */
    private val userVroomTipToUserVroomTipEntityMapper = UserVroomTipToUserVroomTipEntityMapper()

    /**
     * Despite being lazy, this block runs during construction, because the interactor initialisers
     * below read it. Every later read reuses the same instance.
     */
    private val userVroomTipRepository: RepositoryMapper<UserVroomTipEntity, UserVroomTip> by lazy {
        // The SQL source fills both the get and put slots. The two mappers convert between stored
        // rows and entities.
        val vroomTipDataSourceMapper = DataSourceMapper(
            userVroomTipSqlStorageDataSource,
            userVroomTipSqlStorageDataSource,
            VoidDeleteDataSource(),
            UserVroomTipDbToUserVroomTipEntityMapper(),
            UserVroomTipEntityToUserVroomTipDbMapper()
        )

        // The mapped SQL source serves as the cache for get, put and delete. The network sources
        // use the configured base URL, client and Json with the UserVroomTipEntity serializer.
        val cacheRepository = CacheRepository(
            vroomTipDataSourceMapper,
            vroomTipDataSourceMapper,
            vroomTipDataSourceMapper,
            GetNetworkDataSource(
                networkConfiguration.baseUrl,
                networkConfiguration.httpclient,
                UserVroomTipEntity.serializer(),
                networkConfiguration.json
            ),
            PutNetworkDataSource(
                networkConfiguration.baseUrl,
                networkConfiguration.httpclient,
                UserVroomTipEntity.serializer(),
                networkConfiguration.json
            ),
            VoidDeleteDataSource()
        )

        // Presents domain UserVroomTip values over the entity-level cache repository, reusing the
        // shared mapper for writes.
        RepositoryMapper(
            cacheRepository,
            cacheRepository,
            VoidDeleteRepository(),
            UserVroomTipEntityToUserVroomTipMapper(),
            userVroomTipToUserVroomTipEntityMapper
        )
    }

    override val getUserVroomTipsInteractor: GetUserVroomTipsInteractor = GetUserVroomTipsInteractor(
        coroutineDispatcher,
        userComponent.userInteractor,
        userVroomTipRepository.toGetAllInteractor(coroutineDispatcher)
    )

    /**
     * Gets get-all and put-all interactors over the same repository, the shared domain-to-entity
     * mapper and an OAuth token interactor from the auth component.
     */
    override val syncUserVroomTipsInteractor: SyncUserVroomTipsInteractor = SyncUserVroomTipsInteractor(
        coroutineDispatcher,
        userApiClient,
        authComponent.getUserOAuthTokenInteractor(),
        userVroomTipToUserVroomTipEntityMapper,
        userComponent.userInteractor,
        userVroomTipRepository.toGetAllInteractor(coroutineDispatcher),
        userVroomTipRepository.toPutAllInteractor(coroutineDispatcher)
    )

    /**
     * This takes syncUserVroomTipsInteractor, so it must stay declared after that property. Placed
     * above it, it would receive an uninitialised reference during construction.
     */
    override val markUserVroomTipsAsCompletedInteractor: MarkUserVroomTipsAsCompletedInteractor =
        MarkUserVroomTipsAsCompletedInteractor(
            coroutineDispatcher,
            userComponent.userInteractor,
            userVroomTipRepository.toPutAllInteractor(coroutineDispatcher),
            syncUserVroomTipsInteractor
        )
}
