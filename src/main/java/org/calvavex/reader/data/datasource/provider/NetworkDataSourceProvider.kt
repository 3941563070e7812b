/*
 * Assembles a read-only data source that fetches book resources over HTTP. A GetResourceQuery is
 * mapped to a ResourceQuery carrying the book, version, country, project and image settings fixed
 * when the source is built. GetResourceDatasource runs that query on a Ktor client, and the
 * returned bytes are wrapped in ResourceData. Put and delete slots are filled with void data
 * sources and void mappers, so only reads do real work.
 */
package org.calvavex.reader.data.datasource.provider

import com.melreria.kotlin.common.logger.ConsoleLogger
import com.melreria.kotlin.common.logger.KtorHarmonyLogger
import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.DataSourceQueryMapper
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidPutDataSource
import com.melreria.kotlin.data.datasource.network.ktor.configureExceptionErrorMapping
import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.data.mapper.VoidMapper
import com.calvavex.data.dataprovider.queries.GetResourceQuery
import com.calvavex.data.xml.epub.model.ResourceData
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import org.calvavex.reader.data.common.httpEngine
import org.calvavex.reader.data.datasource.network.GetResourceDatasource
import org.calvavex.reader.data.datasource.network.header.GetWRHeadersInteractor
import org.calvavex.reader.data.datasource.network.model.BookImageSettings
import org.calvavex.reader.data.datasource.network.model.ImageResourceQuality
import org.calvavex.reader.data.datasource.network.model.ImageResourceResolution
import org.calvavex.reader.data.datasource.network.query.ResourceParams
import org.calvavex.reader.data.datasource.network.query.ResourceQuery

internal class NetworkDataSourceProvider {

    fun provideGetDataSource(baseUrl: String,
                             apiClientId: String,
                             apiToken: String,
                             bookId: String,
                             bookVersion: String,
                             createdAt: String,
                             country: String,
                             projectId: Int?,
                             imageSettings: BookImageSettings,
                             logger: Logger?): GetDataSource<ResourceData> {
        // Built once per data source and shared by every ResourceQuery the mapper below creates.
        val getWRHeadersInteractor = GetWRHeadersInteractor(baseUrl, apiToken, apiClientId)

        // The lazy delegate creates the client on first read, which happens when it is passed to
        // GetResourceDatasource below.
        val httpClient by lazy {
            HttpClient(httpEngine) {
                install(Logging) {
                    this.logger = KtorHarmonyLogger(logger ?: ConsoleLogger())
                    // INFO logs only request lines and response statuses, without headers or
                    // bodies. A null logger falls back to ConsoleLogger.
                    level = LogLevel.INFO
                }
                // Both connect and socket timeouts are 30000 ms, that is 30 seconds.
                install(HttpTimeout) {
                    connectTimeoutMillis = 30000
                    socketTimeoutMillis = 30000
                }
                configureExceptionErrorMapping()
                // With expectSuccess false, Ktor's default validation does not throw for non-2xx
                // statuses, so error responses come back as responses.
                expectSuccess = false
            }
        }

        val resourceNetworkDataSource = GetResourceDatasource(httpClient, createdAt)

        val networkGetQueryMapper = object : Mapper<GetResourceQuery, ResourceQuery> {
            override fun map(from: GetResourceQuery): ResourceQuery {
                val resource = from.resource
                // NETWORK_QUALITY_DEPENDANT has no quality of its own and is sent as LOW. For
                // example, an image request then carries quality=low.
                val imageResourceQuality = when (imageSettings.quality) {
                    BookImageSettings.Quality.LOW -> ImageResourceQuality.LOW
                    BookImageSettings.Quality.MEDIUM -> ImageResourceQuality.MEDIUM
                    BookImageSettings.Quality.ORIGINAL -> ImageResourceQuality.ORIGINAL
                    BookImageSettings.Quality.NETWORK_QUALITY_DEPENDANT -> ImageResourceQuality.LOW
                }
                // Each resolution maps one-to-one. For example, MEDIUM yields size=720x1280 on
                // image requests.
                val imageResourceResolution = when (imageSettings.resolution) {
                    BookImageSettings.Resolution.LOW -> ImageResourceResolution.LOW
                    BookImageSettings.Resolution.MEDIUM -> ImageResourceResolution.MEDIUM
                }
                val isDownload = from.isDownload
                // Book id, version, country and project come from this provider's arguments, while
                // the resource path and download flag come from each incoming query.
                val resourceParams = ResourceParams(bookId, bookVersion, resource, country,
                        projectId, imageResourceQuality, imageResourceResolution,
                        isDownload)
                return ResourceQuery(getWRHeadersInteractor, resourceParams)
            }
        }

        // Only the get side is functional: put and delete use void data sources, and their query
        // mappers are VoidMapper<Unit, Unit>.
        val dataSourceQueryMapper = DataSourceQueryMapper(
                resourceNetworkDataSource,
                VoidPutDataSource(),
                VoidDeleteDataSource(),
                networkGetQueryMapper,
                VoidMapper<Unit, Unit>(),
                VoidMapper<Unit, Unit>()
        )

        // The same query mapper fills all three operation slots. Bytes from a GET are wrapped in
        // ResourceData, and the last mapper is void.
        return DataSourceMapper(
                dataSourceQueryMapper,
                dataSourceQueryMapper,
                dataSourceQueryMapper,
                object : Mapper<ByteArray, ResourceData> {
                    override fun map(from: ByteArray): ResourceData = ResourceData(from)
                },
                VoidMapper()
        )
    }

}
