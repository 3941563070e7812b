/*
 * Provides the guest-user token interactors, all backed by one lazily built repository that keeps
 * the token in local SQL cache storage as CBOR-encoded GuestUserTokenEntity bytes. A
 * GuestUserToken is mapped to the entity on put and back on get, and delete goes through the same
 * cache source. Each factory call creates new interactor wrappers, but every one of them within a
 * module instance uses the same repository.
 */
package org.calvavex.usersdk.guestUser

import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor
import org.calvavex.usersdk.guestUser.data.entity.GuestUserTokenEntity
import org.calvavex.usersdk.guestUser.data.mapper.GuestUserTokenEntityToGuestUserTokenMapper
import org.calvavex.usersdk.guestUser.data.mapper.GuestUserTokenToGuestUserTokenEntityMapper
import org.calvavex.usersdk.guestUser.domain.interactor.DeleteGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.GetGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.HasGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.SaveGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.model.GuestUserToken

/**
 * Needs only a dispatcher and the cache storage; no network or auth dependency is involved in
 * token handling.
 */
class GuestUserTokenDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource
) : GuestUserTokenComponent {

    /**
     * Unlike the registered-user repository, every slot here is real, and all three reach the same
     * cache source.
     */
    private val guestUserTokenRepository: RepositoryMapper<GuestUserTokenEntity, GuestUserToken> by lazy {
        // Read and write both use Cbor.Default with GuestUserTokenEntity.serializer(), so changing
        // that entity's shape affects whether previously stored bytes still decode.
        val cacheDataSourceMapper = DataSourceMapper(
                getDataSource = cacheSQLStorageDataSource,
                putDataSource = cacheSQLStorageDataSource,
                deleteDataSource = cacheSQLStorageDataSource,
                getMapper = CBORByteArrayToObject(Cbor.Default, GuestUserTokenEntity.serializer()),
                putMapper = CBORObjectToByteArray(Cbor.Default, GuestUserTokenEntity.serializer())
        )

        // One repository serves as getter, writer and deleter
        val cacheRepository = SingleDataSourceRepository(
            getDataSource = cacheDataSourceMapper,
            putDataSource = cacheDataSourceMapper,
            deleteDataSource = cacheDataSourceMapper
        )

        // The two mappers convert between GuestUserToken and GuestUserTokenEntity in opposite
        // directions, matching the get and put slots.
        RepositoryMapper(
            getRepository = cacheRepository,
            putRepository = cacheRepository,
            deleteRepository = cacheRepository,
            getMapper = GuestUserTokenEntityToGuestUserTokenMapper(),
            putMapper = GuestUserTokenToGuestUserTokenEntityMapper()
        )
    }

    /**
     * Each call wraps a new GetInteractor over the shared repository.
     */
    override fun getGuestUserTokenInteractor(): GetGuestUserTokenInteractor = GetGuestUserTokenInteractor(
        coroutineDispatcher = coroutineDispatcher,
        getGuestUserInteractor = GetInteractor(
            coroutineContext = coroutineDispatcher,
            repository = guestUserTokenRepository
        )
    )

    /**
     * Builds its own GetGuestUserTokenInteractor through getGuestUserTokenInteractor(), so it
     * reads the same repository as direct token reads.
     */
    override fun hasGuestUserTokenInteractor(): HasGuestUserTokenInteractor = HasGuestUserTokenInteractor(
        coroutineDispatcher = coroutineDispatcher,
        getGuestUserTokenInteractor = getGuestUserTokenInteractor()
    )

    /**
     * A new PutInteractor per call. It writes through the putMapper, from GuestUserToken to
     * entity, then to CBOR bytes.
     */
    override fun saveGuestUserTokenInteractor(): SaveGuestUserTokenInteractor = SaveGuestUserTokenInteractor(
        coroutineDispatcher = coroutineDispatcher,
        putGuestUserInteractor = PutInteractor(
            coroutineContext = coroutineDispatcher,
            repository = guestUserTokenRepository
        )
    )

    /**
     * A new DeleteInteractor per call, over the same cache source that get and put use.
     */
    override fun deleteGuestUserTokenInteractor(): DeleteGuestUserTokenInteractor = DeleteGuestUserTokenInteractor(
        coroutineDispatcher = coroutineDispatcher,
        deleteGuestUserInteractor = DeleteInteractor(
            coroutineContext = coroutineDispatcher,
            repository = guestUserTokenRepository
        )
    )

    /**
     * Constructs the same class with the same arguments as hasGuestUserTokenInteractor(), so the
     * two methods return equivalent objects here.
     */
    override fun isGuestUserInteractor(): HasGuestUserTokenInteractor = HasGuestUserTokenInteractor(
        coroutineDispatcher = coroutineDispatcher,
        getGuestUserTokenInteractor = getGuestUserTokenInteractor()
    )
}
