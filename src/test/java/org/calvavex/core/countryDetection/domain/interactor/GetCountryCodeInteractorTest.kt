/*
 * Runs the country-code interactor end to end. In-memory sources stand in for the forced
 * configuration, the cached geocode and the IP location, and a Robolectric telephony shadow and
 * locale stand in for the platform fallbacks. Each call stores only what it names, and the tests
 * fix the order of precedence: forced setting, cached geocode, IP location, SIM, network, locale
 * region, then US. Results come back as upper-case two-letter codes, so a forced "ke" returns
 * "KE". The sources are fields, so a value stored by one call is still there for later calls in
 * the same test.
 */
package org.calvavex.core.countryDetection.domain.interactor

import android.app.Application
import android.telephony.TelephonyManager
import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.memory.InMemoryDataSource
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.core.countryDetection.data.query.CountryDetectionConfigurationQuery
import org.calvavex.core.countryDetection.domain.model.CountryDetectionConfiguration
import org.calvavex.core.geolocation.data.query.GeolocationCacheQuery
import org.calvavex.core.geolocation.domain.interactor.GetLatLongLocationInteractor
import org.calvavex.core.geolocation.domain.model.GeolocationInfo
import org.calvavex.core.ipLocation.data.query.IpLocationQuery
import org.calvavex.core.ipLocation.domain.interactor.GetIpLocationInteractor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetCountryCodeInteractorTest {
    /**
     * Every interactor gets this as its coroutine context. Unconfined starts the work on the
     * calling thread, inside runBlocking.
     */
    private val context = Dispatchers.Unconfined
    private val logger = object : Logger {
        override fun log(level: Logger.Level, t: Throwable?, tag: String?, message: String) = Unit
    }
    private val configuration = InMemoryDataSource<CountryDetectionConfiguration>()
    private val geocode = InMemoryDataSource<GeolocationInfo>()
    private val ipLocation = InMemoryDataSource<GeolocationInfo>()
    private val app = RuntimeEnvironment.getApplication()
    private val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))

    /**
     * Uses one in-memory source in all three roles of a repository, so a value put on the source
     * is what the interactor reads.
     */
    private fun <V> get(source: InMemoryDataSource<V>) = GetInteractor(context, SingleDataSourceRepository(source, source, source))

    /**
     * The coordinates are fixed and only the country varies; a null country models a geocode that
     * has no country.
     */
    private fun location(country: String?) = GeolocationInfo(41.4, 2.2, country, null, null, emptyList())

    /** Stores what the test names (null: nothing stored), sets the SIM and network codes, and asks for the country. */
    private fun countryCode(
        forced: CountryDetectionConfiguration? = null,
        cachedGeocode: String? = null,
        ip: String? = null,
        sim: String = "",
        network: String = "",
    ): String = runBlocking {
        forced?.let { configuration.put(CountryDetectionConfigurationQuery(), it) }
        cachedGeocode?.let { geocode.put(GeolocationCacheQuery, location(it)) }
        ip?.let { ipLocation.put(IpLocationQuery, location(it)) }
        telephony.setSimCountryIso(sim)
        telephony.setNetworkCountryIso(network)
        val platform = AndroidPlatformData(app)
        GetCountryCodeInteractor(
            context,
            GetCountryDetectionConfigurationInteractor(context, get(configuration)),
            GetLatLongLocationInteractor(get(geocode)),
            GetIpLocationInteractor(context, get(ipLocation), logger),
            GetPlatformCountryCodeInteractor(
                logger,
                GetPlatformSimCountryCode(platform, logger),
                GetPlatformNetworkCountryCode(platform, logger),
                GetPlatformLocaleCountryCode(platform, logger),
            ),
        ).invoke()
    }

    @Test
    fun forcedCountryWinsOverEveryLookup() {
        assertEquals("KE", countryCode(CountryDetectionConfiguration.Forced("ke"), cachedGeocode = "es", ip = "gb", sim = "fr"))
    }

    @Test
    fun cachedGeocodeComesBeforeIpLocationAndThePhone() {
        assertEquals("ES", countryCode(CountryDetectionConfiguration.Location, cachedGeocode = "es", ip = "gb", sim = "fr"))
    }

    @Test
    fun ipLocationIsUsedWhenNoGeocodeGivesACountry() {
        assertEquals("GB", countryCode(ip = "gb", sim = "fr"))
        // A blank cached country doesn't count as a country, so the IP location is used.
        assertEquals("GB", countryCode(cachedGeocode = " ", ip = "gb", sim = "fr"))
        // This is stored straight into the field, so it outlives the call. The next call therefore
        // sees a cached geocode that has no country.
        runBlocking { geocode.put(GeolocationCacheQuery, location(null)) }
        assertEquals("GB", countryCode(ip = "gb", sim = "fr"))
    }

    @Test
    fun simThenNetworkThenLocaleWhenNoLocationGivesACountry() {
        RuntimeEnvironment.setQualifiers("pt-rBR")
        // Empty geocode and IP countries fall through to the SIM, which wins over the network
        // code. The qualifiers set the locale region to BR, which is used once the SIM and network
        // are empty.
        assertEquals("FR", countryCode(cachedGeocode = "", ip = "", sim = "fr", network = "gb"))
        assertEquals("GB", countryCode(sim = "", network = "gb"))
        assertEquals("BR", countryCode())
    }

    @Test
    fun usWhenTheLocaleHasNoTwoLetterRegionEither() {
        // A three-digit region (419) and a locale with no region both end at the US fallback.
        RuntimeEnvironment.setQualifiers("b+es+419")
        assertEquals("US", countryCode())
        RuntimeEnvironment.setQualifiers("fr")
        assertEquals("US", countryCode())
    }
}
