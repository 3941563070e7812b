/*
 * Assembles the geolocation data stack once, lazily, and builds interactors on top of it. A cache
 * repository combines the shared SQL cache, which stores entities as CBOR bytes, with a read-only
 * network source whose responses are mapped into GeolocationInfoEntity. A repository mapper then
 * converts entities to and from the domain GeolocationInfo. Every factory call creates new
 * interactors, but they all share one repository.
 */
package org.calvavex.core.geolocation

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.SerializationDataSourceMapper
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidPutDataSource
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.mapper.VoidMapper
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.VoidDeleteRepository
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor

import org.calvavex.core.NetworkConfiguration
import org.calvavex.core.geolocation.data.entity.GeolocationInfoEntity
import org.calvavex.core.geolocation.data.entity.GeolocationNetworkInfoEntity
import org.calvavex.core.geolocation.data.mapper.GeolocationInfoEntityToGeolocationInfoMapper
import org.calvavex.core.geolocation.data.mapper.GeolocationInfoNetworkEntityToGeolocationInfoEntityMapper
import org.calvavex.core.geolocation.data.mapper.GeolocationInfoToGeolocationInfoEntityMapper
import org.calvavex.core.geolocation.domain.interactor.GetLatLongLocationInteractor
import org.calvavex.core.geolocation.domain.interactor.UpdateLatLongLocationInteractor
import org.calvavex.core.geolocation.domain.model.GeolocationInfo

/**
 * The network configuration supplies the base URL, HTTP client and JSON instance. The cache
 * storage is passed in rather than created here, so it is shared with whoever supplied it.
 */
internal class GeolocationDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfiguration: NetworkConfiguration,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val googleApiKey: String,
    private val logger: Logger,
) : GeolocationComponent {

    /**
     * The lazy block runs on the first interactor request, and every later interactor reuses the
     * same repository instance.
     */
    private val geolocationRepository: RepositoryMapper<GeolocationInfoEntity, GeolocationInfo> by lazy {

        val networkEntityMapper = GeolocationInfoNetworkEntityToGeolocationInfoEntityMapper()
        val entityMapper = GeolocationInfoEntityToGeolocationInfoMapper()
        val domainMapper = GeolocationInfoToGeolocationInfoEntityMapper()

        // Responses are decoded with the GeolocationNetworkInfoEntity serializer using the
        // configured JSON instance.
        val geolocationApiDataSource = GetNetworkDataSource(
            baseUrl = networkConfiguration.baseUrl,
            httpClient = networkConfiguration.httpclient,
            serializer = GeolocationNetworkInfoEntity.serializer(),
            json = networkConfiguration.json,
        )

        val geolocationCacheDataSource: CacheSQLStorageDataSource =
            cacheSQLStorageDataSource

        // The same Cbor instance both encodes and decodes, so the stored bytes are always read
        // back in a matching format.
        val binarySerializer = Cbor

        val entityToByteArray =
            CBORObjectToByteArray(binarySerializer, GeolocationInfoEntity.serializer())

        val byteArrayToEntity =
            CBORByteArrayToObject(binarySerializer, GeolocationInfoEntity.serializer())

        // One cache source serves get, put and delete. The two mappers turn entities into bytes
        // and back, so the storage only ever sees byte arrays.
        val cacheDataSource = DataSourceMapper(
            getDataSource = geolocationCacheDataSource,
            putDataSource = geolocationCacheDataSource,
            deleteDataSource = geolocationCacheDataSource,
            getMapper = byteArrayToEntity,
            putMapper = entityToByteArray,
        )

        // Put and the remaining three mappers are void, so this source only reads, and readMapper
        // turns each network entity into a cacheable entity.
        val networkDataSource: SerializationDataSourceMapper<GeolocationNetworkInfoEntity, GeolocationInfoEntity> =
            SerializationDataSourceMapper(
                geolocationApiDataSource,
                VoidPutDataSource(),
                readMapper = networkEntityMapper,
                VoidMapper(),
                VoidMapper(),
                VoidMapper(),
            )

        // The cache source fills the first three slots and the network source the fourth. The only
        // network-side put and delete supplied are void ones, so writes are never sent to the
        // network.
        val cacheRepository =
            CacheRepository(
                cacheDataSource,
                cacheDataSource,
                cacheDataSource,
                networkDataSource,
                VoidPutDataSource(),
                VoidDeleteDataSource(),
            )

        // getMapper converts entities to domain objects on reads, and putMapper converts domain
        // objects to entities on writes. Deletes go to a void repository.
        RepositoryMapper(
            getRepository = cacheRepository,
            putRepository = cacheRepository,
            deleteRepository = VoidDeleteRepository(),
            getMapper = entityMapper,
            putMapper = domainMapper,
        )
    }

    /**
     * Each call wraps the shared repository in a fresh GetInteractor that runs on the injected
     * dispatcher.
     */
    override fun getLatLongLocationInteractor(): GetLatLongLocationInteractor {
        return GetLatLongLocationInteractor(
            GetInteractor(
                coroutineDispatcher,
                repository = geolocationRepository
            ),
        )
    }

    /**
     * Builds a GetInteractor and a PutInteractor over the same repository and dispatcher, and
     * passes them on together with googleApiKey and the logger.
     */
    override fun updateLatLongLocationInteractor(): UpdateLatLongLocationInteractor {
        return UpdateLatLongLocationInteractor(
            GetInteractor(
                coroutineDispatcher,
                repository = geolocationRepository
            ),
            PutInteractor(
                coroutineDispatcher,
                geolocationRepository
            ),
            googleApiKey,
            logger = logger
        )
    }
}
