/*
 * Builds the core SDK's components from shared dependencies, creating each one lazily on first
 * access and reusing it for later calls. One NetworkDefaultModule supplies the network
 * configurations, and one SQL cache data source supplies persistence to the feature modules that
 * need it. Country detection is wired on top of the geolocation and IP-location components, so
 * reading it first also builds those two.
 */
package org.calvavex.core

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.common.platform.PlatformData
import org.calvavex.core.countryDetection.CountryDetectionComponent
import org.calvavex.core.countryDetection.CountryDetectionDefaultModule
import org.calvavex.core.geolocation.GeolocationComponent
import org.calvavex.core.geolocation.GeolocationDefaultModule
import org.calvavex.core.ip.IpComponent
import org.calvavex.core.ip.IpDefaultModule
import org.calvavex.core.ipLocation.IpLocationComponent
import org.calvavex.core.ipLocation.IpLocationDefaultModule
import org.calvavex.core.referrer.ReferrerComponent
import org.calvavex.core.referrer.ReferrerDefaultModule

class CoreSdkDefaultModule(private val coroutineDispatcher: CoroutineDispatcher,
                           private val cacheSQLConfiguration: CacheSQLConfiguration,
                           private val logger: Logger,
                           private val isDebug: Boolean,
                           private val platformData: PlatformData,
                           private val networkBaseUrls: NetworkDefaultModule.BaseUrls = NetworkDefaultModule.BaseUrls()) : CoreSdkComponent {

    private val networkDefaultModule by lazy {
        NetworkDefaultModule(logger, isDebug, networkBaseUrls)
    }

    /**
     * Opens the database named core-storage once; this same data source backs IP location,
     * geolocation, referrer and country detection.
     */
    private val cacheSQLStorageDataSource by lazy {
        val db = cacheSQLConfiguration.provideCacheDatabase("core-storage")
        CacheSQLStorageDataSource(cacheDatabase = db)
    }
    private val ipLocationComponentDefault by lazy {
        IpLocationDefaultModule(coroutineDispatcher, networkDefaultModule.networkConfigurationIpLocation,
                cacheSQLStorageDataSource, logger)
    }
    private val geolocationComponentDefault by lazy {
        GeolocationDefaultModule(coroutineDispatcher, networkDefaultModule.networkConfigurationGoogleGeocoding,
                cacheSQLStorageDataSource, "YOUR_GEOCODING_API_KEY", logger)
    }
    private val referrerComponentDefault by lazy {
        ReferrerDefaultModule(coroutineDispatcher, cacheSQLStorageDataSource)
    }
    /**
     * Needs only the public-IP network configuration and no cache.
     */
    private val ipComponentDefault by lazy {
        IpDefaultModule(coroutineDispatcher, networkDefaultModule.networkConfigurationPublicIp)
    }
    /**
     * Goes through the public geolocationComponent and ipLocationComponent getters, so it gets the
     * same lazily built instances as outside callers.
     */
    private val countryDetectionComponentDefault by lazy {
        CountryDetectionDefaultModule(coroutineDispatcher,
                cacheSQLStorageDataSource, geolocationComponent, ipLocationComponent, platformData, logger)
    }

    /**
     * Each getter returns its cached lazy instance; Kotlin's default lazy mode is synchronized, so
     * concurrent first reads still build one instance.
     */
    override val countryDetectionComponent: CountryDetectionComponent
        get() = countryDetectionComponentDefault
    override val geolocationComponent: GeolocationComponent
        get() = geolocationComponentDefault
    override val ipComponent: IpComponent
        get() = ipComponentDefault
    override val ipLocationComponent: IpLocationComponent
        get() = ipLocationComponentDefault
    override val referrerComponent: ReferrerComponent
        get() = referrerComponentDefault
}
