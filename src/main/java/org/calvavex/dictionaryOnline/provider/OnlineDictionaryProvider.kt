/*
 * Wires the Oxford network data source and its mapper into a repository. That repository backs the
 * GetWordDefinitionInteractor the DictionaryProvider exposes. Every request goes through one
 * client built here, which maps failed answers to the library's errors and decodes JSON bodies
 * into the requested type. Everything is built eagerly when the provider is constructed. baseUrl
 * is passed straight to the network data source.
 */
package org.calvavex.dictionaryOnline.provider

import com.melreria.kotlin.data.datasource.GetDataSourceMapper
import com.melreria.kotlin.data.datasource.network.ktor.configureExceptionErrorMapping
import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.utils.io.core.readText
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.calvavex.dictionary.domain.interactor.GetWordDefinitionInteractor
import org.calvavex.dictionary.domain.interactor.IsNetworkRequiredForDefinitionsDictionaryInteractor
import org.calvavex.dictionary.provider.DictionaryProvider
import org.calvavex.dictionaryOnline.common.httpEngine
import org.calvavex.dictionaryOnline.datasources.mappers.WordDefinitionOxfordToWordDefinitionMapper
import org.calvavex.dictionaryOnline.datasources.network.WordDefinitionOxfordNetworkDataSource
import org.calvavex.dictionaryOnline.datasources.repository.WordDefinitionRepository

/**
 * Looks words up in the Oxford Dictionaries API, so every lookup needs the network.
 */
class OnlineDictionaryProvider(
    private val coroutineContext: CoroutineContext,
    private val credentials: OxfordCredentials,
    private val baseUrl: String? = null,
) : DictionaryProvider {

    /**
     * Extra fields in the API's JSON are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Failed answers raise the library's errors (NetworkConnectivityException when offline), and
     * response bodies are decoded from JSON into the type the caller asks for.
     */
    private val httpClient = HttpClient(httpEngine) {
        // Installed before the body plugin, so failed answers are turned into errors through this
        // mapping.
        configureExceptionErrorMapping()
        // Each response body is read to the end as text and decoded with the serializer found for
        // the requested type. A requested type without kotlinType throws NullPointerException at
        // the !!.
        install(createClientPlugin("JsonBody") {
            transformResponseBody { _, content, requestedType ->
                json.decodeFromString(serializer(requestedType.kotlinType!!), content.readRemaining().readText())
            }
        })
    }

    /**
     * Runs the repository's lookups on the provider's coroutineContext.
     */
    override val wordDefinitionInteractor: GetWordDefinitionInteractor = GetWordDefinitionInteractor(
        coroutineContext,
        WordDefinitionRepository(
            GetDataSourceMapper(
                WordDefinitionOxfordNetworkDataSource(credentials, httpClient, baseUrl),
                WordDefinitionOxfordToWordDefinitionMapper()
            )
        )
    )

    override val isNetworkRequiredForDefinitionsDictionaryInteractor: IsNetworkRequiredForDefinitionsDictionaryInteractor =
        object : IsNetworkRequiredForDefinitionsDictionaryInteractor() {
            // Always true, so callers can tell that definitions need connectivity.
            override fun invoke(): Boolean = true
        }
}
