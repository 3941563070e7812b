package org.calvavex.core

import com.melreria.kotlin.common.logger.KtorHarmonyLogger
import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.network.ktor.configureExceptionErrorMapping
import io.ktor.client.HttpClient
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import kotlinx.serialization.json.Json
import org.calvavex.core.common.network.httpEngine

/**
 * The public services the core SDK asks: ip-api (location of the public IP), Google Geocoding
 * (address of a latitude and longitude) and ipify (the public IP). They share one client, which
 * logs every request in debug builds, and one Json that skips the fields the entities don't keep.
 * Their addresses are the services' own unless the app's settings give others.
 */
class NetworkDefaultModule(private val logger: Logger, private val isDebug: Boolean, private val baseUrls: BaseUrls = BaseUrls()) {

    data class BaseUrls(
        val ipLocation: String = "https://pro.ip-api.com/json",
        val googleGeocoding: String = "https://maps.googleapis.com/maps/api/geocode",
        val publicIp: String = "https://api64.ipify.org",
    )

    private val json = Json { ignoreUnknownKeys = true }

    private val httpClient by lazy {
        HttpClient(httpEngine) {
            install(Logging) {
                this.logger = KtorHarmonyLogger(this@NetworkDefaultModule.logger)
                level = if (isDebug) LogLevel.ALL else LogLevel.NONE
            }
            configureExceptionErrorMapping()
        }
    }

    val networkConfigurationIpLocation: NetworkConfiguration by lazy {
        NetworkConfiguration(httpClient, baseUrls.ipLocation, json)
    }

    val networkConfigurationGoogleGeocoding: NetworkConfiguration by lazy {
        NetworkConfiguration(httpClient, baseUrls.googleGeocoding, json)
    }

    val networkConfigurationPublicIp: NetworkConfiguration by lazy {
        NetworkConfiguration(httpClient, baseUrls.publicIp, json)
    }
}
