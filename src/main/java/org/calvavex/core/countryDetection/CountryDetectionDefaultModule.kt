/*
 * Wires country detection from injected parts: a SQL cache store, geolocation and IP-location
 * components, platform data and a logger. A stored configuration is read as bytes from the cache
 * store, decoded with CBOR into an entity, and then mapped to the domain type. Writes take the
 * same path in reverse. One lazily built repository backs both the shared get and put interactors.
 * Each public accessor builds a new interactor around those shared parts. The country-code lookup
 * combines the configuration reader, geolocation, IP location and a platform interactor built from
 * SIM, network and locale readers.
 */
package org.calvavex.core.countryDetection

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor
import org.calvavex.common.platform.PlatformData
import org.calvavex.core.countryDetection.data.mapper.CountryDetectionConfigurationEntityToCountryDetectionConfigurationMapper
import org.calvavex.core.countryDetection.data.mapper.CountryDetectionConfigurationToCountryDetectionConfigurationEntityMapper
import org.calvavex.core.countryDetection.data.model.CountryDetectionConfigurationEntity
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor
import org.calvavex.core.countryDetection.domain.interactor.GetCountryDetectionConfigurationInteractor
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformCountryCodeInteractor
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformIpAddress
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformLocaleCountryCode
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformNetworkCountryCode
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformSimCountryCode
import org.calvavex.core.countryDetection.domain.interactor.UpdateCountryDetectionConfigurationInteractor
import org.calvavex.core.countryDetection.domain.model.CountryDetectionConfiguration
import org.calvavex.core.geolocation.GeolocationComponent
import org.calvavex.core.ipLocation.IpLocationComponent

/**
 * Implements the component. The dispatcher given here is passed to the configuration interactors
 * and the country-code interactor this module builds.
 */
@Suppress("LocalVariableName", "PropertyName")
class CountryDetectionDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val geolocationComponent: GeolocationComponent,
    private val ipLocationComponent: IpLocationComponent,
    private val platformData: PlatformData,
    private val logger: Logger,
) : CountryDetectionComponent {

    /**
     * Built once on first use and then shared by reads and writes. The same cache data source
     * serves put, get and delete, so all three work on the same storage.
     */
    private val countryDetectionConfigurationRepository: RepositoryMapper<CountryDetectionConfigurationEntity, CountryDetectionConfiguration> by lazy {
        // The kotlinx.serialization Cbor instance is used for both decoding and encoding, so bytes
        // written here are read back with the same format.
        val serializer = Cbor
        val entityToDomainMapper = CountryDetectionConfigurationEntityToCountryDetectionConfigurationMapper()
        val domainToEntityMapper = CountryDetectionConfigurationToCountryDetectionConfigurationEntityMapper()
        // Bridges raw bytes and CountryDetectionConfigurationEntity. getMapper decodes on reads
        // and putMapper encodes on writes, and both use the entity's generated serializer.
        val dataSource = DataSourceMapper(
            putDataSource = cacheSQLStorageDataSource,
            getDataSource = cacheSQLStorageDataSource,
            deleteDataSource = cacheSQLStorageDataSource,
            getMapper = CBORByteArrayToObject(serializer, CountryDetectionConfigurationEntity.serializer()),
            putMapper = CBORObjectToByteArray(serializer, CountryDetectionConfigurationEntity.serializer()),
        )
        val staticDataSourceRepository = SingleDataSourceRepository(
            putDataSource = dataSource,
            getDataSource = dataSource,
            deleteDataSource = dataSource,
        )
        // Adds the domain layer on top of the entity repository. For example, a write of Forced(c)
        // is mapped to an entity with forcedCountry c and then encoded. A read decodes that entity
        // and maps it back to Forced(c).
        RepositoryMapper(
            putRepository = staticDataSourceRepository,
            getRepository = staticDataSourceRepository,
            deleteRepository = staticDataSourceRepository,
            getMapper = entityToDomainMapper,
            putMapper = domainToEntityMapper,
        )
    }

    /**
     * A single instance shared by every GetCountryDetectionConfigurationInteractor this module
     * returns.
     */
    private val getConfigurationInteractor: GetInteractor<CountryDetectionConfiguration> by lazy {
        GetInteractor(
            coroutineDispatcher,
            countryDetectionConfigurationRepository,
        )
    }

    /**
     * A single instance shared by every UpdateCountryDetectionConfigurationInteractor this module
     * returns.
     */
    private val putConfigurationInteractor: PutInteractor<CountryDetectionConfiguration> by lazy {
        PutInteractor(
            coroutineDispatcher,
            countryDetectionConfigurationRepository,
        )
    }

    /**
     * This is a getter, not a stored value. Each read builds a new GetCountryCodeInteractor along
     * with new configuration and platform interactors, while the repository underneath stays
     * shared.
     */
    override val countryCodeInteractor: GetCountryCodeInteractor get() = GetCountryCodeInteractor(
        coroutineDispatcher,
        getCountryDetectionConfigurationInteractor(),
        geolocationComponent.getLatLongLocationInteractor(),
        getIpLocationInteractor = ipLocationComponent.getIpLocationInteractor(),
        getPlatformCountryCodeInteractor = getPlatformCountryCodeInteractor(),
    )

    /**
     * Each call wraps the shared get interactor in a new object.
     */
    override fun getCountryDetectionConfigurationInteractor(): GetCountryDetectionConfigurationInteractor =
        GetCountryDetectionConfigurationInteractor(
            coroutineDispatcher,
            getConfigurationInteractor,
        )

    /**
     * This is not on the component interface. It combines newly built SIM, network and locale
     * readers into the platform lookup that countryCodeInteractor uses.
     */
    fun getPlatformCountryCodeInteractor(): GetPlatformCountryCodeInteractor =
        GetPlatformCountryCodeInteractor(
            logger = logger,
            getPlatformSimCountryCode = getPlatformSimCountryCode(),
            getPlatformNetworkCountryCode = getPlatformNetworkCountryCode(),
            getPlatformLocaleCountryCode = getPlatformLocaleCountryCode(),
        )

    /**
     * Like the other platform readers, this reads from platformData, logs through logger, and
     * returns a new instance on each call.
     */
    override fun getPlatformIpAddress(): GetPlatformIpAddress = GetPlatformIpAddress(
        platformData = platformData,
        logger = logger,
    )

    /**
     * The locale reader is not exposed by the interface. Its only use here is inside
     * getPlatformCountryCodeInteractor.
     */
    fun getPlatformLocaleCountryCode(): GetPlatformLocaleCountryCode = GetPlatformLocaleCountryCode(
        platformData = platformData,
        logger = logger,
    )

    override fun getPlatformNetworkCountryCode(): GetPlatformNetworkCountryCode = GetPlatformNetworkCountryCode(
        platformData = platformData,
        logger = logger,
    )

    override fun getPlatformSimCountryCode(): GetPlatformSimCountryCode = GetPlatformSimCountryCode(
        platformData = platformData,
        logger = logger,
    )

    /**
     * Writes go through the shared put interactor, so they reach the same cache storage that reads
     * decode from.
     */
    override fun updateCountryDetectionConfigurationInteractor(): UpdateCountryDetectionConfigurationInteractor =
        UpdateCountryDetectionConfigurationInteractor(
            coroutineDispatcher,
            putConfigurationInteractor,
        )
}
