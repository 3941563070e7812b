/*
 * A GetDataSource of String values built from a base URL, a Ktor HttpClient and optional global
 * headers; get answers every query with notSupportedQuery and getAll with notImplemented.
 */
package org.calvavex.librissdk.epub.data.datasource.network

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.notImplemented
import com.melreria.kotlin.error.notSupportedQuery

import io.ktor.client.HttpClient

import kotlin.Pair

class BookLicenseNetworkDataSource(
    private val baseUrl: String,
    private val httpClient: HttpClient,
    private val globalHeaders: List<Pair<String, String>> = emptyList(),
) : GetDataSource<String> {

    override suspend fun get(query: Query): String {
        notSupportedQuery()
    }

    override suspend fun getAll(query: Query): List<String> {
        notImplemented()
    }


}
