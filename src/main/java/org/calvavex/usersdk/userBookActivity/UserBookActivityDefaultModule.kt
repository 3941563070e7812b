/*
 * Wires the book activity feature by building one layered repository and handing it to three
 * interactors. SQL rows are mapped to entities, combined with network get and put sources, then
 * mapped to domain models. The repository is lazy, so it is built on the first interactor request
 * and then shared by every interactor returned later, while each factory call creates a fresh
 * interactor object. All parts run on the one injected coroutine dispatcher, and the current user
 * comes from userComponent.userInteractor.
 */
package org.calvavex.usersdk.userBookActivity

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.datasource.network.PutNetworkDataSource
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.VoidDeleteRepository
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import com.melreria.kotlin.domain.interactor.PutAllInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor

import kotlinx.coroutines.CoroutineDispatcher

import org.calvavex.usersdk.NetworkConfiguration
import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.userBookActivity.data.datasource.BookActivitySqlStorageDataSource
import org.calvavex.usersdk.userBookActivity.data.entity.UserBookActivityEntity
import org.calvavex.usersdk.userBookActivity.data.mappers.UserBookActivityDbToUserBookActivityEntityMapper
import org.calvavex.usersdk.userBookActivity.data.mappers.UserBookActivityEntityToUserBookActivityDbMapper
import org.calvavex.usersdk.userBookActivity.data.mappers.UserBookActivityEntityToUserBookActivityMapper
import org.calvavex.usersdk.userBookActivity.data.mappers.UserBookActivityToUserBookActivityEntityMapper
import org.calvavex.usersdk.userBookActivity.domain.interactor.AddUserBookActivityInteractor
import org.calvavex.usersdk.userBookActivity.domain.interactor.GetUserBookActivitiesPerBookInteractor
import org.calvavex.usersdk.userBookActivity.domain.interactor.SyncUserBookActivitiesInteractor
import org.calvavex.usersdk.userBookActivity.domain.model.UserBookActivity

class UserBookActivityDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfiguration: NetworkConfiguration,
    private val bookActivitySqlStorageDataSource: BookActivitySqlStorageDataSource,
    private val authComponent: AuthComponent,
    private val userComponent: UserComponent,
    private val userApiClient: String,
    private val logger: Logger,
) : UserBookActivityComponent {
    // Network-backed repository with the SQL storage acting as cache
    private val bookActivitiesRepository: RepositoryMapper<UserBookActivityEntity, UserBookActivity> by lazy {
        // Remote read source that decodes bodies with the UserBookActivityEntity serializer, using
        // the same base URL, HTTP client and JSON settings as the put source below.
        val bookActivityRemoteApi = GetNetworkDataSource(
            networkConfiguration.baseUrl,
            networkConfiguration.httpclient,
            UserBookActivityEntity.serializer(),
            networkConfiguration.json,
        )
        // Remote write source built from the same configuration and serializer, so reads and
        // writes share one wire format.
        val bookActivityRemoteApiPut = PutNetworkDataSource(
            networkConfiguration.baseUrl,
            networkConfiguration.httpclient,
            UserBookActivityEntity.serializer(),
            networkConfiguration.json,
        )

        // Adapts the SQL source, which works on BookActivityDb rows, to UserBookActivityEntity:
        // the same instance fills the get and put slots, the first mapper converts reads and the
        // second converts writes.
        val bookActivityCacheDataSource = DataSourceMapper(
            bookActivitySqlStorageDataSource,
            bookActivitySqlStorageDataSource,
            VoidDeleteDataSource(),
            UserBookActivityDbToUserBookActivityEntityMapper(),
            UserBookActivityEntityToUserBookActivityDbMapper(),
        )

        // The one entity-level cache source fills all three local slots and is paired with the
        // remote get and put sources; the delete slot takes VoidDeleteDataSource rather than a
        // real store.
        val bookActivityCacheRepository = CacheRepository(
            bookActivityCacheDataSource,
            bookActivityCacheDataSource,
            bookActivityCacheDataSource,
            bookActivityRemoteApi,
            bookActivityRemoteApiPut,
            VoidDeleteDataSource(),
        )

        // Top layer converts entities to UserBookActivity for callers and back again for writes,
        // so the interactors only handle domain models.
        RepositoryMapper(
            bookActivityCacheRepository,
            bookActivityCacheRepository,
            VoidDeleteRepository(),
            UserBookActivityEntityToUserBookActivityMapper(),
            UserBookActivityToUserBookActivityEntityMapper(),
        )
    }

    /**
     * Each call returns a new interactor, but its PutInteractor writes through the shared lazy
     * repository.
     */
    override fun addUserBookActivityInteractor(): AddUserBookActivityInteractor {
        return AddUserBookActivityInteractor(
            coroutineDispatcher,
            userComponent.userInteractor,
            PutInteractor(
                coroutineDispatcher,
                bookActivitiesRepository,
            ),
        )
    }

    override fun getUserBookActivitiesPerBookInteractor(): GetUserBookActivitiesPerBookInteractor {
        return GetUserBookActivitiesPerBookInteractor(
            coroutineDispatcher,
            userComponent.userInteractor,
            GetAllInteractor(
                coroutineDispatcher,
                bookActivitiesRepository,
            ),
        )
    }

    /**
     * Gets both a GetAllInteractor and a PutAllInteractor over the same repository, along with the
     * API client string, an OAuth token interactor and a domain-to-entity mapper.
     */
    override fun syncUserBookActivityInteractor(): SyncUserBookActivitiesInteractor {
        return SyncUserBookActivitiesInteractor(
            coroutineDispatcher,
            userApiClient,
            authComponent.getUserOAuthTokenInteractor(),
            UserBookActivityToUserBookActivityEntityMapper(),
            userComponent.userInteractor,
            GetAllInteractor(
                coroutineDispatcher,
                bookActivitiesRepository,
            ),
            PutAllInteractor(
                coroutineDispatcher,
                bookActivitiesRepository,
            ),
        )
    }
}
