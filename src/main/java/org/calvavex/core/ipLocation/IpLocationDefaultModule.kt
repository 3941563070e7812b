/*
 * Wires the IP-location feature by building a repository that fetches IpLocationEntity values over
 * HTTP as JSON, stores them in an SQL-backed cache as CBOR bytes, and maps them to
 * GeolocationInfo. The repository is created lazily on first use and is then shared. As a result,
 * every interactor returned by getIpLocationInteractor reads through the same cache and network
 * source. The one coroutine dispatcher is passed both to the outer interactor and to the get
 * interactor derived from the repository.
 */
package org.calvavex.core.ipLocation

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidPutDataSource
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.VoidDeleteRepository
import com.melreria.kotlin.domain.interactor.toGetInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor
import org.calvavex.core.NetworkConfiguration
import org.calvavex.core.geolocation.domain.model.GeolocationInfo
import org.calvavex.core.ipLocation.data.entity.IpLocationEntity
import org.calvavex.core.ipLocation.data.mapper.GeolocationInfoToIpLocationEntityMapper
import org.calvavex.core.ipLocation.data.mapper.IpLocationEntityToGeolocationInfoMapper
import org.calvavex.core.ipLocation.domain.interactor.GetIpLocationInteractor

public class IpLocationDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfiguration: NetworkConfiguration,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val logger: Logger,
) : IpLocationComponent {

    /**
     * Built on first access, so networkConfiguration and the cache are read only then, and later
     * interactors reuse this instance.
     */
    private val ipLocationRepository: RepositoryMapper<IpLocationEntity, GeolocationInfo> by lazy {
        // Decodes responses with the configured Json and the entity serializer, so entity property
        // names must match the response keys.
        val remoteDataSource = GetNetworkDataSource(
            baseUrl = networkConfiguration.baseUrl,
            httpClient = networkConfiguration.httpclient,
            json = networkConfiguration.json,
            serializer = IpLocationEntity.serializer(),
        )
        // The SQL cache serves as get, put and delete source, storing entities as CBOR bytes
        val localDataSource = DataSourceMapper(
            getDataSource = cacheSQLStorageDataSource,
            deleteDataSource = cacheSQLStorageDataSource,
            putDataSource = cacheSQLStorageDataSource,
            getMapper = CBORByteArrayToObject(cbor = Cbor, serializer = IpLocationEntity.serializer()),
            putMapper = CBORObjectToByteArray(cbor = Cbor, serializer = IpLocationEntity.serializer()),
        )
        // The SQL-backed mapper fills the first three slots, and the network source comes fourth
        // alongside void put and delete sources.
        val cacheRepository = CacheRepository(
            localDataSource,
            localDataSource,
            localDataSource,
            remoteDataSource,
            VoidPutDataSource(),
            VoidDeleteDataSource(),
        )
        // Delete gets a VoidDeleteRepository instead of the cache repository, and the two mappers
        // convert entities to GeolocationInfo and back.
        RepositoryMapper(
            cacheRepository,
            cacheRepository,
            VoidDeleteRepository(),
            IpLocationEntityToGeolocationInfoMapper(),
            GeolocationInfoToIpLocationEntityMapper(),
        )
    }

    /**
     * A new interactor is created on each call, but all of them share the lazily built repository.
     */
    override fun getIpLocationInteractor(): GetIpLocationInteractor = GetIpLocationInteractor(
        coroutineDispatcher,
        ipLocationRepository.toGetInteractor(coroutineDispatcher),
        logger = logger,
    )
}
