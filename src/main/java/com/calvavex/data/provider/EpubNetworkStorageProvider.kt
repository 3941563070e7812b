/*
 * Builds the EPUB interactors on top of one CacheRepository whose cache side is the byte-array
 * cache sources and whose main side reads from the network data source. Byte arrays are converted
 * to and from ResourceData by mappers. Every interactor built from the repository, except the
 * resource one, wraps it in a RepositoryMapper that turns ResourceData into its own model. Each
 * function call or property read creates new interactor instances, each with its own book id
 * interactor.
 */
package com.calvavex.data.provider

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidPutDataSource
import com.melreria.kotlin.data.mapper.VoidMapper
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.calvavex.data.dataprovider.mappers.ByteArrayToResourceDataMapper
import com.calvavex.data.dataprovider.mappers.ResourceDataToByteArrayMapper
import com.calvavex.data.dataprovider.mappers.ResourceDataToContainerEntityMapper
import com.calvavex.data.dataprovider.mappers.ResourceDataToNavMapper
import com.calvavex.data.dataprovider.mappers.ResourceDataToNcxMapper
import com.calvavex.data.dataprovider.mappers.ResourceDataToPackageMapper
import com.calvavex.data.dataprovider.mappers.ResourceDataToSmilMapper
import com.calvavex.data.domain.GetBookIdInteractor
import com.calvavex.data.domain.GetBookIdNetworkInteractor
import com.calvavex.data.domain.GetContainerInteractor
import com.calvavex.data.domain.GetNavFileInteractor
import com.calvavex.data.domain.GetNcxFileInteractor
import com.calvavex.data.domain.GetPackageInteractor
import com.calvavex.data.domain.GetResourceInteractor
import com.calvavex.data.domain.GetSmilFileInteractor
import com.calvavex.data.xml.epub.model.ResourceData
import com.calvavex.data.xml.epub.parsers.EpubXmlParser
import kotlin.coroutines.CoroutineContext

open class EpubNetworkStorageProvider(private val bookId: String,
                                      private val version: String,
                                      private val getNetworkDataSource: GetDataSource<ResourceData>,
                                      private val getCacheDataSource: GetDataSource<ByteArray>,
                                      private val putCacheDataSource: PutDataSource<ByteArray>,
                                      private val coroutineContext: CoroutineContext,
                                      private val logger: Logger) : DataProvider {

    /**
     * Created once per provider and handed to every mapper below that takes a parser.
     */
    private val epubXmlParser = EpubXmlParser()

    /**
     * Adapts the byte-array cache sources to ResourceData, mapping bytes to ResourceData on get
     * and back to bytes on put; deletion gets a VoidDeleteDataSource.
     */
    private val cacheRepository: CacheRepository<ResourceData> = DataSourceMapper(
        getDataSource = getCacheDataSource,
        putDataSource = putCacheDataSource,
        deleteDataSource = VoidDeleteDataSource(),
        getMapper = ByteArrayToResourceDataMapper(),
        putMapper = ResourceDataToByteArrayMapper()
    ).let {
        // The one adapted cache fills all three cache roles, while the network source is the only
        // main source given; main put and delete get Void data sources.
        CacheRepository(
            getCache = it,
            putCache = it,
            deleteCache = it,
            getMain = getNetworkDataSource,
            putMain = VoidPutDataSource(),
            deleteMain = VoidDeleteDataSource()
        )
    }

    /**
     * The id is bookId and version joined by a slash, so "abc" and "2" give "abc/2"; every factory
     * below calls this anew.
     */
    override fun getBookIdInteractor(): GetBookIdInteractor = GetBookIdNetworkInteractor("$bookId/$version",
        coroutineContext)

    /**
     * A custom getter, so each read builds a new interactor and RepositoryMapper; the shared
     * cacheRepository is passed for all three repository roles, with VoidMapper as the second
     * mapper.
     */
    override val containerInteractor: GetContainerInteractor get() =
            GetContainerInteractor(
                    RepositoryMapper(cacheRepository, cacheRepository, cacheRepository,
                            ResourceDataToContainerEntityMapper(epubXmlParser), VoidMapper()),
                    getBookIdInteractor(),
                    coroutineContext
            )

    /**
     * Unlike the other XML mappers here, the nav mapper is built without the shared parser.
     */
    override fun getNavFileInteractor(): GetNavFileInteractor =
            GetNavFileInteractor(
                    RepositoryMapper(cacheRepository, cacheRepository, cacheRepository,
                            ResourceDataToNavMapper(), VoidMapper()),
                    getBookIdInteractor(),
                    coroutineContext
            )

    override fun getNcxFileInteractor(): GetNcxFileInteractor =
            GetNcxFileInteractor(
                    RepositoryMapper(cacheRepository, cacheRepository, cacheRepository,
                            ResourceDataToNcxMapper(epubXmlParser), VoidMapper()),
                    getBookIdInteractor(),
                    coroutineContext
            )

    /**
     * Also rebuilt on every read, and the only interactor here that receives the logger.
     */
    override val packageInteractor: GetPackageInteractor get() =
            GetPackageInteractor(
                    RepositoryMapper(cacheRepository, cacheRepository, cacheRepository,
                            ResourceDataToPackageMapper(epubXmlParser), VoidMapper()),
                    getBookIdInteractor(),
                    coroutineContext,
                    logger
            )

    /**
     * No RepositoryMapper is needed because cacheRepository already yields ResourceData, the type
     * this interactor returns.
     */
    override fun getResourceInteractor(): GetResourceInteractor =
            GetResourceInteractor(
                    getRepository = cacheRepository,
                    getBookIdInteractor = getBookIdInteractor(),
                    coroutineContext = coroutineContext
            )

    /**
     * SMIL files go through the same cached path as other resources, with ResourceDataToSmilMapper
     * turning the data into Smil.
     */
    override fun getSmilFileInteractor(): GetSmilFileInteractor =
            GetSmilFileInteractor(
                    RepositoryMapper(cacheRepository, cacheRepository, cacheRepository,
                            ResourceDataToSmilMapper(epubXmlParser), VoidMapper()),
                    getBookIdInteractor(),
                    coroutineContext
            )
}
