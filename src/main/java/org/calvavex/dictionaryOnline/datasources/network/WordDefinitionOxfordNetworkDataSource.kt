/*
 * Fetches one word's definitions from the Oxford dictionaries words endpoint with a GET request
 * and decodes the response body into WordDefinitionOxfordNetwork. Only WordDefinitionNetworkQuery
 * is accepted, and the credentials are sent again on every call.
 */
package org.calvavex.dictionaryOnline.datasources.network

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.notSupportedQuery
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import org.calvavex.dictionaryOnline.datasources.model.WordDefinitionOxfordNetwork
import org.calvavex.dictionaryOnline.datasources.repository.WordDefinitionNetworkQuery
import org.calvavex.dictionaryOnline.provider.OxfordCredentials

class WordDefinitionOxfordNetworkDataSource(
    private val oxfordCredentials: OxfordCredentials,
    private val httpClient: HttpClient,
    private val baseUrl: String? = null,
) : GetDataSource<WordDefinitionOxfordNetwork> {

    override suspend fun get(query: Query): WordDefinitionOxfordNetwork {
        // notSupportedQuery has to end the call here, because its Nothing result is what lets
        // query be used as WordDefinitionNetworkQuery below.
        if (query !is WordDefinitionNetworkQuery) notSupportedQuery()
        // A null baseUrl falls back to the public endpoint. A supplied baseUrl must end with a
        // slash, because "words/" and the language's iso2Code are appended straight after it.
        return httpClient
            .prepareGet("${baseUrl ?: "https://od-api.oxforddictionaries.com/api/v2/"}words/${query.language.iso2Code}") {
                url {
                    // The word is sent as the q parameter, and fields asks for definitions only.
                    parameters.append("q", query.word)
                    parameters.append("fields", "definitions")
                }

                headers {
                    // The credentials travel as app_id and app_key headers, not in the URL.
                    append("app_id", oxfordCredentials.clientId)
                    append("app_key", oxfordCredentials.clientSecret)
                }
            }
            .execute()
            .body()
    }

    override suspend fun getAll(query: Query): List<WordDefinitionOxfordNetwork> {
        throw UnsupportedOperationException("Not implemented")
    }
}
