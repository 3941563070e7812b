/*
 * Wires the user-book stack and hands out its interactors. The network data sources and the SQL
 * storage source are each wrapped in mappers to a shared entity type, joined in a cache
 * repository, then mapped to the domain UserBook. That result is wrapped again in a repository
 * whose query mapper uses the user API client value and the user OAuth token interactor. Both
 * repositories are built lazily on first use and then shared by every interactor this module
 * creates. All interactors run on the one injected dispatcher.
 */
package org.calvavex.usersdk.userBook

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.network.DeleteNetworkDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.datasource.network.PutNetworkDataSource
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.domain.interactor.toDeleteInteractor
import com.melreria.kotlin.domain.interactor.toGetAllInteractor
import com.melreria.kotlin.domain.interactor.toGetInteractor
import com.melreria.kotlin.domain.interactor.toPutAllInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor

import kotlinx.coroutines.CoroutineDispatcher

import org.calvavex.usersdk.NetworkConfiguration
import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.userBook.data.datasource.UserBookSqlStorageDataSource
import org.calvavex.usersdk.userBook.data.entity.UserBookEntity
import org.calvavex.usersdk.userBook.data.mapper.UserBookDbToUserBookEntityMapper
import org.calvavex.usersdk.userBook.data.mapper.UserBookEntityToUserBookDbMapper
import org.calvavex.usersdk.userBook.data.mapper.UserBookEntityToUserBookMapper
import org.calvavex.usersdk.userBook.data.mapper.UserBookEntityToUserBookNetworkResponse
import org.calvavex.usersdk.userBook.data.mapper.UserBookNetworkResponseToUserBookEntityMapper
import org.calvavex.usersdk.userBook.data.mapper.UserBookToUserBookEntityMapper
import org.calvavex.usersdk.userBook.data.network.response.UserBookNetworkResponse
import org.calvavex.usersdk.userBook.data.query.UserBookQueryToUserBookNetworkDataQueryMapper
import org.calvavex.usersdk.userBook.data.repository.UserBookRepository
import org.calvavex.usersdk.userBook.domain.interactor.FinishBookInteractor
import org.calvavex.usersdk.userBook.domain.interactor.GetAllUserBookInteractor
import org.calvavex.usersdk.userBook.domain.interactor.GetOrDefaultUserBookInteractor
import org.calvavex.usersdk.userBook.domain.interactor.IsBookInMyBooksInteractor
import org.calvavex.usersdk.userBook.domain.interactor.LikeBookInteractor
import org.calvavex.usersdk.userBook.domain.interactor.PutAllUserBooksInteractor
import org.calvavex.usersdk.userBook.domain.interactor.RemoveBookInMyBooksInteractor
import org.calvavex.usersdk.userBook.domain.interactor.SaveBookCurrentlyReadingInteractor
import org.calvavex.usersdk.userBook.domain.interactor.SaveBookInMyBooksInteractor
import org.calvavex.usersdk.userBook.domain.interactor.UnlikeBookInteractor
import org.calvavex.usersdk.userBook.domain.model.UserBook

/**
 * Implements UserBookComponent; each override constructs a new interactor on every call, while the
 * repositories behind them are created once per module instance.
 */
class UserBookDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfiguration: NetworkConfiguration,
    private val userBookSqlStorageDataSource: UserBookSqlStorageDataSource,
    private val logger: Logger,
    private val authComponent: AuthComponent,
    private val userComponent: UserComponent,
    private val userApiClient: String
) : UserBookComponent {

    /**
     * Built once, on the first access through customUserBookRepository; Kotlin's default lazy is
     * synchronized, so concurrent first calls still build a single chain.
     */
    private val userBookRepository: RepositoryMapper<UserBookEntity, UserBook> by lazy {
        // Gets take the UserBookNetworkResponse serializer along with the base URL, HTTP client
        // and JSON settings shared from the network configuration.
        val getNetworkDataSource = GetNetworkDataSource(
            baseUrl = networkConfiguration.baseUrl,
            httpClient = networkConfiguration.httpclient,
            json = networkConfiguration.json,
            serializer = UserBookNetworkResponse.Companion.serializer()
        )

        // Puts use the same serializer and settings as gets, so reads and writes agree on the
        // network shape of a user book.
        val putNetworkDataSource = PutNetworkDataSource(
            baseUrl = networkConfiguration.baseUrl,
            httpClient = networkConfiguration.httpclient,
            json = networkConfiguration.json,
            serializer = UserBookNetworkResponse.Companion.serializer()
        )

        // Deletes are given no serializer or JSON instance, only the base URL and client.
        val deleteNetworkDataSource = DeleteNetworkDataSource(
            baseUrl = networkConfiguration.baseUrl,
            httpClient = networkConfiguration.httpclient
        )

        // Combines the three network sources into one entity-level source: getMapper turns network
        // responses into UserBookEntity, and putMapper turns entities back into network responses.
        val networkDataSource = DataSourceMapper(
            getDataSource = getNetworkDataSource,
            putDataSource = putNetworkDataSource,
            deleteDataSource = deleteNetworkDataSource,
            getMapper = UserBookNetworkResponseToUserBookEntityMapper(),
            putMapper = UserBookEntityToUserBookNetworkResponse()
        )

        // The single SQL storage source serves gets, puts and deletes, with its own pair of
        // mappers between database rows and UserBookEntity, so both sides give the cache
        // repository the same entity type.
        val databaseDataSource = DataSourceMapper(
            getDataSource = userBookSqlStorageDataSource,
            putDataSource = userBookSqlStorageDataSource,
            deleteDataSource = userBookSqlStorageDataSource,
            getMapper = UserBookDbToUserBookEntityMapper(),
            putMapper = UserBookEntityToUserBookDbMapper()
        )

        // The database acts as the cache, the network as the main source
        val cacheRepository = CacheRepository(
            databaseDataSource,
            databaseDataSource,
            databaseDataSource,
            networkDataSource,
            networkDataSource,
            networkDataSource
        )

        // Final layer of this chain: converts entities to the domain UserBook on reads and back to
        // entities on writes, so callers above see neither entities nor network types.
        RepositoryMapper(
            getRepository = cacheRepository,
            putRepository = cacheRepository,
            deleteRepository = cacheRepository,
            getMapper = UserBookEntityToUserBookMapper(),
            putMapper = UserBookToUserBookEntityMapper()
        )
    }

    /**
     * Wraps the mapped repository with a query mapper built from userApiClient and the OAuth token
     * interactor; that token interactor is fetched from authComponent once, when this lazy value
     * is first read.
     */
    private val customUserBookRepository by lazy {
        UserBookRepository(
            cacheRepository = userBookRepository,
            userBookQueryMapper = UserBookQueryToUserBookNetworkDataQueryMapper(
                userApiClient = userApiClient,
                getUserOAuthTokenInteractor = authComponent.getUserOAuthTokenInteractor()
            )
        )
    }

    /**
     * Private helper for the interactors that read a single user book; each call builds a new
     * instance around a get interactor on the custom repository.
     */
    private fun getOrDefaultUserBookInteractor() = GetOrDefaultUserBookInteractor(
        coroutineContext = coroutineDispatcher,
        getUserBookInteractor = customUserBookRepository.toGetInteractor(coroutineDispatcher),
        logger = logger
    )

    /**
     * Receives a get-or-default reader, a put writer and the user interactor; like, remove,
     * save-currently-reading and save-in-my-books repeat this same wiring.
     */
    override fun finishBookInteractor() = FinishBookInteractor(
        coroutineContext = coroutineDispatcher,
        putUserBookInteractor = customUserBookRepository.toPutInteractor(coroutineDispatcher),
        getOrDefaultUserBookInteractor = getOrDefaultUserBookInteractor(),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )

    /**
     * The only public interactor built without the user interactor; it reads through a get-all
     * interactor on the custom repository.
     */
    override fun getAllUserBookInteractor() = GetAllUserBookInteractor(
        coroutineContext = coroutineDispatcher,
        getAllBooksInteractor = customUserBookRepository.toGetAllInteractor(coroutineDispatcher),
        logger = logger
    )

    /**
     * Gets a user book through get-or-default and the user interactor, but receives no put or
     * delete interactor.
     */
    override fun isBookInMyBooksInteractor() = IsBookInMyBooksInteractor(
        coroutineContext = coroutineDispatcher,
        getOrDefaultUserBookInteractor = getOrDefaultUserBookInteractor(),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )

    override fun likeBookInteractor() = LikeBookInteractor(
        coroutineContext = coroutineDispatcher,
        putUserBookInteractor = customUserBookRepository.toPutInteractor(coroutineDispatcher),
        getOrDefaultUserBookInteractor = getOrDefaultUserBookInteractor(),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )

    /**
     * Writes through a put-all interactor instead of the single-item put given to the other write
     * interactors.
     */
    override fun putAllUserBooksInteractor() = PutAllUserBooksInteractor(
        coroutineContext = coroutineDispatcher,
        putInteractor = customUserBookRepository.toPutAllInteractor(coroutineDispatcher),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )

    override fun removeBookInMyBooksInteractor() = RemoveBookInMyBooksInteractor(
        coroutineContext = coroutineDispatcher,
        putUserBookInteractor = customUserBookRepository.toPutInteractor(coroutineDispatcher),
        getOrDefaultUserBookInteractor = getOrDefaultUserBookInteractor(),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )

    override fun saveBookCurrentlyReadingInteractor() = SaveBookCurrentlyReadingInteractor(
        coroutineContext = coroutineDispatcher,
        putUserBookInteractor = customUserBookRepository.toPutInteractor(coroutineDispatcher),
        getOrDefaultUserBookInteractor = getOrDefaultUserBookInteractor(),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )

    /**
     * Same wiring as the other single-book writers; only the put interactor's parameter name
     * differs.
     */
    override fun saveBookInMyBooksInteractor() = SaveBookInMyBooksInteractor(
        coroutineContext = coroutineDispatcher,
        putSaveBookInMyBooksInteractor = customUserBookRepository.toPutInteractor(coroutineDispatcher),
        getOrDefaultUserBookInteractor = getOrDefaultUserBookInteractor(),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )

    /**
     * The only interactor given a delete interactor on the custom repository, in addition to put,
     * get-or-default and the user interactor.
     */
    override fun unlikeBookInteractor() = UnlikeBookInteractor(
        coroutineContext = coroutineDispatcher,
        putUserBookInteractor = customUserBookRepository.toPutInteractor(coroutineDispatcher),
        deleteUserBookInteractor = customUserBookRepository.toDeleteInteractor(coroutineDispatcher),
        getOrDefaultUserBookInteractor = getOrDefaultUserBookInteractor(),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )

}
