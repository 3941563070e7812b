/*
 * Assembles the books feature's data and domain layers and hands out the interactors that
 * BooksComponent promises. Each lazy repository wraps a network GET source with a SQL cache that
 * stores entities as CBOR bytes and is checked by a timestamp validator. The book cache is then
 * enriched by BookRepository and mapped to and from the Book domain model, and the two collection
 * caches are mapped one way to Collection. The public interactors sit on top and share one
 * coroutine dispatcher, the module's lazily built repositories and the header interactor taken
 * from the common component at construction.
 */
package org.calvavex.librissdk.books

import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.SerializationDataSourceMapper
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidPutDataSource
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.mapper.VoidMapper
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.GetRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.VoidDeleteRepository
import com.melreria.kotlin.data.repository.VoidRepository
import com.melreria.kotlin.data.validator.vastra.ValidationServiceManager
import com.melreria.kotlin.data.validator.vastra.strategies.VastraValidator
import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationStrategy
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor

import kotlin.collections.listOf

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor

import org.calvavex.librissdk.books.data.datasource.network.datasource.GetBookNetworkDatasource
import org.calvavex.librissdk.books.data.datasource.network.entity.BooksNetwork
import org.calvavex.librissdk.books.data.datasource.network.entity.CollectionsNetwork
import org.calvavex.librissdk.books.data.datasource.network.mapper.CollectionNetworkToCollectionEntityMapper
import org.calvavex.librissdk.books.data.entity.BookActivityEntity
import org.calvavex.librissdk.books.data.entity.BookEntity
import org.calvavex.librissdk.books.data.entity.CollectionEntity
import org.calvavex.librissdk.books.data.mapper.AuthorEntityToAuthorMapper
import org.calvavex.librissdk.books.data.mapper.AuthorToAuthorEntityMapper
import org.calvavex.librissdk.books.data.mapper.BookActivityCategoryEntityToBookActivityCategoryMapper
import org.calvavex.librissdk.books.data.mapper.BookActivityCategoryToBookActivityCategoryEntityMapper
import org.calvavex.librissdk.books.data.mapper.BookActivityEntityToBookActivityMapper
import org.calvavex.librissdk.books.data.mapper.BookActivitySkillEntityToBookActivitySkillMapper
import org.calvavex.librissdk.books.data.mapper.BookActivitySkillToBookActivitySkillEntityMapper
import org.calvavex.librissdk.books.data.mapper.BookActivityToBookActivityEntityMapper
import org.calvavex.librissdk.books.data.mapper.BookEntityToBookMapper
import org.calvavex.librissdk.books.data.mapper.BookToBookEntityMapper
import org.calvavex.librissdk.books.data.mapper.CategoryEntityToCategoryMapper
import org.calvavex.librissdk.books.data.mapper.CategoryToCategoryEntityMapper
import org.calvavex.librissdk.books.data.mapper.CollectionEntityToCollectionMapper
import org.calvavex.librissdk.books.data.mapper.CollectionToCollectionEntityMapper
import org.calvavex.librissdk.books.data.mapper.PublisherEntityToPublisherMapper
import org.calvavex.librissdk.books.data.mapper.PublisherToPublisherEntityMapper
import org.calvavex.librissdk.books.data.mapper.ReadLevelEntityToReadLevelMapper
import org.calvavex.librissdk.books.data.mapper.ReadLevelToReadLevelEntityMapper
import org.calvavex.librissdk.books.data.mapper.SubjectEntityToSubjectMapper
import org.calvavex.librissdk.books.data.mapper.SubjectToSubjectEntityMapper
import org.calvavex.librissdk.books.data.mapper.TagEntityToTagMapper
import org.calvavex.librissdk.books.data.mapper.TagToTagEntityMapper
import org.calvavex.librissdk.books.data.repository.BookRepository
import org.calvavex.librissdk.books.domain.interactor.BaseBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetBannerBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetBookDetailInteractor
import org.calvavex.librissdk.books.domain.interactor.GetBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetCategoryBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetCollectionBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetCollectionsInteractor
import org.calvavex.librissdk.books.domain.interactor.GetRecommendedBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetVroomTipBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.SaveBookDetailInteractor
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.Collection
import org.calvavex.librissdk.common.CommonComponent
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.mapper.LocalizedTextEntityToLocalizedTextMapper
import org.calvavex.librissdk.common.data.mapper.LocalizedTextToLocalizedTextEntityMapper
import org.calvavex.librissdk.common.data.mapper.TranslationEntityToTranslationMapper
import org.calvavex.librissdk.common.data.mapper.TranslationToTranslationEntityMapper
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.external.LibrisExternalComponent
import org.calvavex.librissdk.provider.NetworkConfiguration

/**
 * Only coroutineDispatcher and the network, cache and component dependencies are kept as fields;
 * commonComponent is not stored and is read once, for the header interactor below.
 */
class BooksDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfigurationBooks: NetworkConfiguration,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    commonComponent: CommonComponent,
    private val experienceComponent: ExperienceComponent,
    private val librisExternalComponent: LibrisExternalComponent
) : BooksComponent {

    /**
     * Built on first access with Kotlin's default synchronized lazy, so one cached book repository
     * exists per module instance and is shared by bookRepository readers and realBookRepository.
     */
    private val bookRepository: CacheRepository<BookEntity> by lazy {
        // Two GET sources go into the book data source, one decoding a single BookEntity and one
        // decoding a BooksNetwork payload, and both use the same base URL, HTTP client and Json
        // instance.
        val networkDataSource = GetBookNetworkDatasource(
            GetNetworkDataSource(
                networkConfigurationBooks.baseUrl,
                networkConfigurationBooks.httpclient,
                BookEntity.serializer(),
                networkConfigurationBooks.json
            ),
            GetNetworkDataSource(
                networkConfigurationBooks.baseUrl,
                networkConfigurationBooks.httpclient,
                BooksNetwork.serializer(),
                networkConfigurationBooks.json
            )
        )
        // With encodeDefaults set, kotlinx.serialization writes properties even when they hold
        // their default values, so the cached CBOR bytes carry every field.
        val cbor = Cbor { encodeDefaults = true }
        // The same SQL storage fills all three source slots, each paired with CBOR decoding and
        // encoding mappers for BookEntity, so cached rows are read and written through one byte
        // format.
        val cacheDataSource = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, BookEntity.serializer()),
            CBORObjectToByteArray(cbor, BookEntity.serializer())
        )
        // The cache-backed source fills the first three slots and the network source the fourth;
        // put and delete toward the network are void sources, and freshness is judged only by the
        // timestamp strategy.
        CacheRepository(
            cacheDataSource,
            cacheDataSource,
            cacheDataSource,
            networkDataSource,
            VoidPutDataSource(),
            VoidDeleteDataSource(),
            VastraValidator(
                ValidationServiceManager(
                    listOf(TimestampValidationStrategy())
                )
            )
        )
    }

    /**
     * Serves single collections: a cached CollectionEntity is mapped to the Collection domain
     * model, and only reads are wired.
     */
    private val collectionDetailRepository: RepositoryMapper<CollectionEntity, Collection> by lazy {
        // The network response is decoded straight into CollectionEntity, with no separate network
        // type or mapper between.
        val networkDataSource = GetNetworkDataSource(
            networkConfigurationBooks.baseUrl,
            networkConfigurationBooks.httpclient,
            CollectionEntity.serializer(),
            networkConfigurationBooks.json
        )
        // This Cbor instance is separate from the book one but has the same setting, so cached
        // collections are also written with default values included.
        val cbor = Cbor { encodeDefaults = true }
        val cacheDataSource = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, CollectionEntity.serializer()),
            CBORObjectToByteArray(cbor, CollectionEntity.serializer())
        )
        // The cache is built the same way as the book cache, with a void put source toward the
        // network and one timestamp validator.
        val repository: CacheRepository<CollectionEntity> =
            CacheRepository(
                cacheDataSource,
                cacheDataSource,
                cacheDataSource,
                networkDataSource,
                VoidPutDataSource(),
                VoidDeleteDataSource(),
                VastraValidator(
                    ValidationServiceManager(
                        listOf(TimestampValidationStrategy())
                    )
                )
            )

        // Write and delete slots are void and the domain-to-entity mapper is VoidMapper, so this
        // mapper only turns CollectionEntity into Collection through the localized-text and
        // translation mapper chain.
        RepositoryMapper(
            repository,
            VoidRepository(),
            VoidDeleteRepository(),
            CollectionEntityToCollectionMapper(
                LocalizedTextEntityToLocalizedTextMapper(
                    TranslationEntityToTranslationMapper()
                )
            ),
            VoidMapper()
        )
    }

    /**
     * Serves the collection list for GetAllInteractor, decoding a CollectionsNetwork payload and
     * converting it to CollectionEntity before caching.
     */
    private val collectionsRepository: RepositoryMapper<CollectionEntity, Collection> by lazy {
        // Only the network GET and the network-to-entity conversion are real here; the put source
        // and the other three mapper slots are void.
        val repository: SerializationDataSourceMapper<CollectionsNetwork, CollectionEntity> =
            SerializationDataSourceMapper(
                GetNetworkDataSource(
                    networkConfigurationBooks.baseUrl,
                    networkConfigurationBooks.httpclient,
                    CollectionsNetwork.serializer(),
                    networkConfigurationBooks.json
                ),
                VoidPutDataSource(),
                VoidMapper(),
                CollectionNetworkToCollectionEntityMapper(),
                VoidMapper(),
                VoidMapper()
            )

        // Same CBOR setup as the other caches, with CollectionEntity as the stored type.
        val cbor = Cbor { encodeDefaults = true }
        // The list cache uses the same SQL storage instance and the same CollectionEntity
        // serializer as collectionDetailRepository.
        val cacheDataSource = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, CollectionEntity.serializer()),
            CBORObjectToByteArray(cbor, CollectionEntity.serializer())
        )
        // The serialization mapper fills both the network read slot and the next slot, where the
        // other caches pass VoidPutDataSource.
        val cacheRepository: CacheRepository<CollectionEntity> =
            CacheRepository(
                cacheDataSource,
                cacheDataSource,
                cacheDataSource,
                repository,
                repository,
                VoidDeleteDataSource(),
                VastraValidator(
                    ValidationServiceManager(
                        listOf(TimestampValidationStrategy())
                    )
                )
            )

        // Same one-way mapping as collectionDetailRepository, with separate mapper instances.
        RepositoryMapper(
            cacheRepository,
            VoidRepository(),
            VoidDeleteRepository(),
            CollectionEntityToCollectionMapper(
                LocalizedTextEntityToLocalizedTextMapper(
                    TranslationEntityToTranslationMapper()
                )
            ),
            VoidMapper()
        )
    }

    /**
     * Typed as GetRepository, so code that takes it from this module sees only the read side of
     * the activity category cache.
     */
    private val bookActivityRepository: GetRepository<BookActivityEntity.CategoryEntity> by lazy {
        // Decodes BookActivityEntity.CategoryEntity directly from the network response.
        val networkDataSource = GetNetworkDataSource(
            networkConfigurationBooks.baseUrl,
            networkConfigurationBooks.httpclient,
            BookActivityEntity.CategoryEntity.serializer(),
            networkConfigurationBooks.json
        )
        // Same CBOR setup, with the nested CategoryEntity as the stored type.
        val cbor = Cbor { encodeDefaults = true }
        // Activity categories share the one SQL storage instance with books and collections.
        val cacheDataSource = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, BookActivityEntity.CategoryEntity.serializer()),
            CBORObjectToByteArray(cbor, BookActivityEntity.CategoryEntity.serializer())
        )
        // The cache is read-only toward the network, like the book cache, and uses the same
        // timestamp validation.
        CacheRepository(
            cacheDataSource,
            cacheDataSource,
            cacheDataSource,
            networkDataSource,
            VoidPutDataSource(),
            VoidDeleteDataSource(),
            VastraValidator(
                ValidationServiceManager(
                    listOf(TimestampValidationStrategy())
                )
            )
        )
    }

    /**
     * Read eagerly at construction, unlike the lazy repositories, so commonComponent must already
     * provide it when this module is created.
     */
    private val getBookHeadersInteractor: GetBookHeadersInteractor = commonComponent.headersInteractor

    /**
     * Read path: BookRepository adds user, header, activity and host data on top of the cached
     * book repository, then results are mapped from BookEntity to Book.
     */
    private val realBookRepository: RepositoryMapper<BookEntity, Book> by lazy {
        // completedBookActivitiesIdsFromHostInteractor() is called once, on first access of this
        // lazy value, and that result is kept for the module's lifetime. Positional arguments
        // between the named ones must stay in their declared parameter positions.
        val repository = BookRepository(
            bookRepository = bookRepository,
            experienceComponent.userInfoInteractor,
            getBookHeadersInteractor,
            bookActivityRepository,
            librisExternalComponent.completedBookActivitiesIdsFromHostInteractor(),
            getUserInfoRequiredDataFromHostInteractor = librisExternalComponent.userInfoRequiredDataFromHostInteractor
        )
        // One localized-text mapper instance is shared by every entity-to-domain sub-mapper below.
        val localizedTextEntityMapper = LocalizedTextEntityToLocalizedTextMapper(
            TranslationEntityToTranslationMapper()
        )
        // The collection, category and activity mappers are passed by position, so reordering
        // BookEntityToBookMapper's parameters would silently pair the wrong mapper with a slot if
        // types allowed it.
        val dataMapper = BookEntityToBookMapper(
            authorMapper = AuthorEntityToAuthorMapper(),
            publisherMapper = PublisherEntityToPublisherMapper(),
            CollectionEntityToCollectionMapper(localizedTextEntityMapper),
            CategoryEntityToCategoryMapper(localizedTextEntityMapper),
            tagMapper = TagEntityToTagMapper(),
            subjectMapper = SubjectEntityToSubjectMapper(),
            localizedTextMapper = localizedTextEntityMapper,
            BookActivityEntityToBookActivityMapper(
                BookActivityCategoryEntityToBookActivityCategoryMapper(localizedTextEntityMapper),
                BookActivitySkillEntityToBookActivitySkillMapper(localizedTextEntityMapper)
            ),
            readLevelMapper = ReadLevelEntityToReadLevelMapper(localizedTextEntityMapper)
        )
        // The reverse localized-text mapper is likewise shared by every domain-to-entity
        // sub-mapper.
        val localizedTextMapper = LocalizedTextToLocalizedTextEntityMapper(
            TranslationToTranslationEntityMapper()
        )
        // Mirrors dataMapper in reverse, turning a Book back into a BookEntity for writes.
        val domainMapper = BookToBookEntityMapper(
            localizedTextMapper = localizedTextMapper,
            authorMapper = AuthorToAuthorEntityMapper(),
            publisherMapper = PublisherToPublisherEntityMapper(),
            CollectionToCollectionEntityMapper(localizedTextMapper),
            CategoryToCategoryEntityMapper(localizedTextMapper),
            tagMapper = TagToTagEntityMapper(),
            subjectMapper = SubjectToSubjectEntityMapper(),
            BookActivityToBookActivityEntityMapper(
                BookActivityCategoryToBookActivityCategoryEntityMapper(localizedTextMapper),
                BookActivitySkillToBookActivitySkillEntityMapper(localizedTextMapper)
            ),
            readLevelMapper = ReadLevelToReadLevelEntityMapper(localizedTextMapper)
        )
        // Reads go through BookRepository, while the second slot, which the collection
        // repositories fill with VoidRepository, receives the raw cached bookRepository, so writes
        // skip the enrichment layer; delete stays void.
        RepositoryMapper(
            repository,
            bookRepository,
            VoidDeleteRepository(),
            dataMapper,
            domainMapper
        )
    }

    /**
     * One shared list interactor, reused by every BaseBooksInteractor this module creates.
     */
    private val allBooksInteractor: GetAllInteractor<Book> by lazy {
        GetAllInteractor(coroutineDispatcher, realBookRepository)
    }

    /**
     * One shared single-book interactor, used by getBookDetailInteractor.
     */
    private val bookInteractor: GetInteractor<Book> by lazy {
        GetInteractor(coroutineDispatcher, realBookRepository)
    }

    /**
     * Single-collection reader over collectionDetailRepository; getCollectionsInteractor below
     * uses only the list reader, collections.
     */
    private val collectionDetail: GetInteractor<Collection> by lazy {
        GetInteractor(coroutineDispatcher, collectionDetailRepository)
    }

    /**
     * List reader for collections, shared by every GetCollectionsInteractor returned.
     */
    private val collections: GetAllInteractor<Collection> by lazy {
        GetAllInteractor(coroutineDispatcher, collectionsRepository)
    }

    /**
     * A new instance is returned per call, but all of them share the lazily built allBooksInteractor
     * and the single header interactor.
     */
    private fun baseBooksInteractor(): BaseBooksInteractor {
        // isBookDownloadedFromHostInteractor() is called anew for each BaseBooksInteractor, while
        // the required-data and user-info interactors are read as properties.
        return BaseBooksInteractor(
            coroutineDispatcher,
            allBooksInteractor,
            getBookHeadersInteractor,
            getBookRequiredDataFromHostInteractor = librisExternalComponent.bookRequiredDataFromHostInteractor,
            getUserInfoInteractor = experienceComponent.userInfoInteractor,
            isBookDownloadedFromHostInteractor = librisExternalComponent.isBookDownloadedFromHostInteractor()
        )
    }

    /**
     * Each call wraps a fresh BaseBooksInteractor, so the banner, books, category, collection,
     * recommended and tip interactors differ only in the outer type.
     */
    override fun getBannerBooksInteractor(): GetBannerBooksInteractor {
        return GetBannerBooksInteractor(
            coroutineDispatcher,
            getBooksInteractor = baseBooksInteractor()
        )
    }

    /**
     * Unlike the list-based interactors, the detail interactor reads one book through
     * bookInteractor and receives the host and header interactors itself.
     */
    override fun getBookDetailInteractor(): GetBookDetailInteractor {
        return GetBookDetailInteractor(
            coroutineDispatcher,
            getBookInteractor = bookInteractor,
            getBookRequiredDataFromHostInteractor = librisExternalComponent.bookRequiredDataFromHostInteractor,
            getBookHeadersInteractor,
            getUserInfoInteractor = experienceComponent.userInfoInteractor,
            isBookDownloadedFromHostInteractor = librisExternalComponent.isBookDownloadedFromHostInteractor()
        )
    }

    /**
     * A custom getter, so every read of this property builds a new GetBooksInteractor and a new
     * BaseBooksInteractor; holders should keep the instance they read.
     */
    override val booksInteractor: GetBooksInteractor get() {
        return GetBooksInteractor(
            coroutineDispatcher,
            getBooksInteractor = baseBooksInteractor()
        )
    }

    /**
     * Also rebuilt on each read, over its own BaseBooksInteractor.
     */
    override val categoryBooksInteractor: GetCategoryBooksInteractor get() {
        return GetCategoryBooksInteractor(
            coroutineDispatcher,
            getBooksInteractor = baseBooksInteractor()
        )
    }

    /**
     * Also rebuilt on each read; it lists books through the shared allBooksInteractor, not through
     * the collection repositories.
     */
    override val collectionBooksInteractor: GetCollectionBooksInteractor get() {
        return GetCollectionBooksInteractor(
            coroutineDispatcher,
            getBooksInteractor = baseBooksInteractor()
        )
    }

    /**
     * Builds the collections list interactor with the header, host user-info and experience
     * user-info interactors beside the shared list reader.
     */
    override fun getCollectionsInteractor(): GetCollectionsInteractor {
        return GetCollectionsInteractor(
            coroutineDispatcher,
            collections,
            getBookHeadersInteractor,
            getUserInfoRequiredDataFromHostInteractor = librisExternalComponent.userInfoRequiredDataFromHostInteractor,
            getUserInfoInteractor = experienceComponent.userInfoInteractor
        )
    }

    /**
     * Rebuilt on each read over a fresh BaseBooksInteractor.
     */
    override val recommendedBooksInteractor: GetRecommendedBooksInteractor get() {
        return GetRecommendedBooksInteractor(
            coroutineDispatcher,
            getBooksInteractor = baseBooksInteractor()
        )
    }

    /**
     * Rebuilt on each read over a fresh BaseBooksInteractor.
     */
    override val vroomTipBooksInteractor: GetVroomTipBooksInteractor get() {
        return GetVroomTipBooksInteractor(
            coroutineDispatcher,
            getBooksInteractor = baseBooksInteractor()
        )
    }

    /**
     * Each call creates a new PutInteractor over realBookRepository, whose write slot goes to the
     * cached bookRepository and maps Book to BookEntity with domainMapper.
     */
    override fun saveBookDetailInteractor(): SaveBookDetailInteractor {
        return SaveBookDetailInteractor(
            coroutineDispatcher,
            putBookInteractor = PutInteractor(
                coroutineDispatcher,
                realBookRepository
            ),
            getBookRequiredDataFromHostInteractor = librisExternalComponent.bookRequiredDataFromHostInteractor,
            getBookHeadersInteractor,
            getUserInfoInteractor = experienceComponent.userInfoInteractor
        )
    }
}
