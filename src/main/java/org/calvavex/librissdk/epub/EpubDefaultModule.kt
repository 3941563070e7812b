/*
 * Builds the EPUB network layer from one NetworkConfiguration: its base URL and HTTP client feed
 * two network data sources, and toGetRepository turns each into a get repository.
 */
package org.calvavex.librissdk.epub

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.toGetRepository

import kotlinx.coroutines.CoroutineDispatcher

import org.calvavex.librissdk.common.CommonComponent
import org.calvavex.librissdk.epub.data.datasource.network.BookLicenseNetworkDataSource
import org.calvavex.librissdk.epub.data.datasource.network.DownloadEpubNetworkDataSource
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor
import org.calvavex.librissdk.provider.NetworkConfiguration

class EpubDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfigurationBooks: NetworkConfiguration,
    private val getBookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor,
    private val commonComponent: CommonComponent,
    private val logger: Logger
) {

    /**
     * Lazy, so the data source and repository are built on first read only, and later reads reuse
     * that same instance.
     */
    private val getEpubStreamRepository by lazy {
        DownloadEpubNetworkDataSource(baseUrl = networkConfigurationBooks.baseUrl,
            httpClient = networkConfigurationBooks.httpclient
        ).toGetRepository()
    }

    /**
     * Uses the same base URL and client as the EPUB download repository, and leaves globalHeaders
     * at its empty default.
     */
    private val getBookLicenseRepository by lazy {
        return@lazy BookLicenseNetworkDataSource(
            baseUrl = networkConfigurationBooks.baseUrl,
            httpClient = networkConfigurationBooks.httpclient,
        ).toGetRepository()
    }

}
