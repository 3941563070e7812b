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
 */
class NetworkDefaultModule(private val logger: Logger, private val isDebug: Boolean) {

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
        NetworkConfiguration(httpClient, "https://pro.ip-api.com/json", json)
    }

    val networkConfigurationGoogleGeocoding: NetworkConfiguration by lazy {
        NetworkConfiguration(httpClient, "https://maps.googleapis.com/maps/api/geocode", json)
    }

    val networkConfigurationPublicIp: NetworkConfiguration by lazy {
        NetworkConfiguration(httpClient, "https://api64.ipify.org", json)
    }
}
