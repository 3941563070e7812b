/*
 * Builds one HTTP client and exposes it as two NetworkConfiguration values that differ only in
 * base URL. Both share the same client and the same lenient Json.
 */
package org.calvavex.librissdk.provider

import com.melreria.kotlin.common.logger.KtorHarmonyLogger
import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.network.ktor.configureExceptionErrorMapping
import io.ktor.client.HttpClient
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import kotlinx.serialization.json.Json
import org.calvavex.librissdk.internal.network.httpEngine

/**
 * One client for the books and the organisation APIs, whose addresses the host gives. It logs
 * every request in debug builds.
 */
class LibrisNetworkDefaultModule(
    private val logger: Logger,
    private val isDebug: Boolean,
    private val booksBaseUrl: String,
    private val orgBaseUrl: String,
) : LibrisNetworkComponent {

    /**
     * Unknown JSON fields are ignored in both APIs' answers.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The client is created on the first read of either configuration, then reused by both.
     */
    private val httpClient by lazy {
        HttpClient(httpEngine) {
            install(Logging) {
                this.logger = KtorHarmonyLogger(this@LibrisNetworkDefaultModule.logger)
                // ALL logs every request and response in debug builds; NONE turns logging off
                // otherwise.
                level = if (isDebug) LogLevel.ALL else LogLevel.NONE
            }
            // Maps failed answers to the library's exceptions.
            configureExceptionErrorMapping()
        }
    }

    /**
     * Base URL for the books API, as given by the host.
     */
    override val networkConfigurationBooks: NetworkConfiguration by lazy { NetworkConfiguration(httpClient, booksBaseUrl, json) }

    override val networkConfigurationOrg: NetworkConfiguration by lazy { NetworkConfiguration(httpClient, orgBaseUrl, json) }
}
