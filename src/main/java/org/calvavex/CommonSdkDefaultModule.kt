/*
 * Builds the shared SDK components by hand from the dispatcher, cache configuration, host
 * dependencies, platform data and logger given to its constructor. One image cache repository is
 * created lazily on first use and then reused. It reads through SQL cache storage and fetches from
 * a network data source built from the host's header and country code interactors. Each read of
 * imageDownloader or deviceIdInteractor builds fresh objects, while langIsoMapper hands back the
 * same DefaultLangIsoMapper value every time.
 */
package org.calvavex

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidPutDataSource
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.common.device.domain.interactor.GetDeviceIdDefaultInteractor
import org.calvavex.common.device.domain.interactor.GetDeviceIdInteractor
import org.calvavex.common.iso.mapper.DefaultLangIsoMapper
import org.calvavex.common.iso.mapper.LangIsoMapper
import org.calvavex.common.platform.PlatformData
import org.calvavex.image.downloader.DefaultImageDownloader
import org.calvavex.image.downloader.ImageDownloader
import org.calvavex.image.downloader.data.datasource.network.GetImageNetworkDatasource
import org.calvavex.image.downloader.domain.interactor.DeleteAllImagesInteractor
import org.calvavex.image.downloader.domain.interactor.DeleteImageInteractor
import org.calvavex.image.downloader.domain.interactor.GetImageInteractor

class CommonSdkDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val cacheSQLConfiguration: CacheSQLConfiguration,
    private val commonExternalDependenciesFromHost: CommonExternalDependenciesFromHost,
    private val platformData: PlatformData,
    private val logger: Logger
): CommonSdkComponent {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first callers still share one
     * repository and one database.
     */
    private val imageCacheRepository by lazy {
        val imageNetworkDataSource = GetImageNetworkDatasource(
            commonExternalDependenciesFromHost.requiredHeadersFromHostInteractor,
            commonExternalDependenciesFromHost.countryCodeInteractor
        )

        // The database is named "common-storage", and the same storage data source fills the first
        // three repository arguments, followed by the network source and the Void put and delete
        // sources.
        cacheSQLConfiguration.provideCacheDatabase("common-storage")
            .let(::CacheSQLStorageDataSource)
            .let { storageDataSource ->
                CacheRepository(
                    storageDataSource,
                    storageDataSource,
                    storageDataSource,
                    imageNetworkDataSource,
                    VoidPutDataSource(),
                    VoidDeleteDataSource()
                )
            }
    }

    /**
     * This is a getter rather than a stored value, so each access builds new interactors and a new
     * downloader, all sharing the one lazy repository; the first access also creates that
     * repository.
     */
    override val imageDownloader: ImageDownloader
        get() {
            val getImageInteractor = GetImageInteractor(
                coroutineDispatcher, GetInteractor(coroutineDispatcher, imageCacheRepository)
            )
            val deleteImageInteractor = DeleteImageInteractor(
                coroutineDispatcher, DeleteInteractor(coroutineDispatcher, imageCacheRepository)
            )
            // Built the same way as the single delete, around a DeleteInteractor on the same
            // repository; only the outer interactor type differs.
            val deleteAllImagesInteractor = DeleteAllImagesInteractor(
                coroutineDispatcher, DeleteInteractor(coroutineDispatcher, imageCacheRepository)
            )

            return DefaultImageDownloader(
                getImageInteractor,
                deleteImageInteractor,
                deleteAllImagesInteractor
            )
        }

    /**
     * Also rebuilt on every access, and independent of the image cache.
     */
    override val deviceIdInteractor: GetDeviceIdInteractor
        get() = GetDeviceIdDefaultInteractor(
            platformData,
            logger
        )

    override val langIsoMapper: LangIsoMapper
        get() = DefaultLangIsoMapper
}
