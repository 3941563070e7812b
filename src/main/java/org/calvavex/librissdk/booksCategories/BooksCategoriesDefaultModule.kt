/*
 * Builds the categories dependency graph. CategoryEntity values are fetched from the network,
 * cached in SQL storage as CBOR bytes and mapped to domain Category objects. The lazily built
 * repository feeds a lazily built get-all interactor. getCategoriesInteractor wraps that
 * interactor with common headers, and treeCategoriesInteractor wraps it again with host book data
 * and user info.
 */
package org.calvavex.librissdk.booksCategories

import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidPutDataSource
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.mapper.VoidMapper
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.VoidDeleteRepository
import com.melreria.kotlin.data.repository.VoidRepository
import com.melreria.kotlin.data.validator.vastra.ValidationServiceManager
import com.melreria.kotlin.data.validator.vastra.strategies.VastraValidator
import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationStrategy
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor
import org.calvavex.librissdk.books.data.entity.CategoryEntity
import org.calvavex.librissdk.books.data.mapper.CategoryEntityToCategoryMapper
import org.calvavex.librissdk.books.domain.interactor.GetCategoriesInteractor
import org.calvavex.librissdk.books.domain.interactor.GetTreeCategoriesInteractor
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.librissdk.common.CommonComponent
import org.calvavex.librissdk.common.data.mapper.LocalizedTextEntityToLocalizedTextMapper
import org.calvavex.librissdk.common.data.mapper.TranslationEntityToTranslationMapper
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.external.LibrisExternalComponent
import org.calvavex.librissdk.provider.NetworkConfiguration

public class BooksCategoriesDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfigurationBooks: NetworkConfiguration,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val librisExternalComponent: LibrisExternalComponent,
    private val experienceComponent: ExperienceComponent,
    private val commonComponent: CommonComponent
) : BooksCategoriesComponent {

    // ** Category **

    private val getBookCategoriesInteractor: GetAllInteractor<Category> by lazy {
        // categoryRepository is declared below, which works because both are lazy: it is read only
        // when this initializer first runs.
        GetAllInteractor(
            coroutineDispatcher,
            categoryRepository
        )
    }

    private val categoryRepository: RepositoryMapper<CategoryEntity, Category> by lazy {

        // Remote getter for CategoryEntity, configured from the books network base URL, HTTP
        // client and JSON settings.
        val source = GetNetworkDataSource(
            networkConfigurationBooks.baseUrl,
            networkConfigurationBooks.httpclient,
            CategoryEntity.serializer(),
            networkConfigurationBooks.json
        )

        // With encodeDefaults, properties equal to their defaults are still written into the
        // cached bytes.
        val cbor = Cbor { encodeDefaults = true }
        // One SQL storage instance fills all three cache roles; the CBOR mappers convert
        // CategoryEntity to and from stored byte arrays.
        val dataSourceMapper = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, CategoryEntity.serializer()),
            CBORObjectToByteArray(cbor, CategoryEntity.serializer())
        )

        // The mapped cache fills the three cache slots and the network source is the remote
        // getter. Remote put and delete are void, and a validator holding only a timestamp
        // strategy is supplied.
        val repository = CacheRepository(
            dataSourceMapper, dataSourceMapper,
            dataSourceMapper, source,
            VoidPutDataSource(), VoidDeleteDataSource(),
            VastraValidator(ValidationServiceManager(listOf(TimestampValidationStrategy())))
        )

        val localizedTextMapper = LocalizedTextEntityToLocalizedTextMapper(TranslationEntityToTranslationMapper())
        val categoryMapper = CategoryEntityToCategoryMapper(localizedTextMapper)

        // Read-only domain repository: only the get side has a real repository and
        // entity-to-domain mapper, while put, delete and the reverse mapper are void.
        RepositoryMapper(
            repository,
            VoidRepository(),
            VoidDeleteRepository(),
            categoryMapper,
            VoidMapper()
        )
    }

    /**
     * Returns a new instance on every call, sharing the single lazy get-all interactor.
     */
    public fun getCategoriesInteractor(): GetCategoriesInteractor {
        return GetCategoriesInteractor(
            coroutineDispatcher,
            getCategoriesInteractor = getBookCategoriesInteractor,
            commonComponent.headersInteractor
        )
    }

    /**
     * The custom getter builds a new tree interactor, and a new categories interactor inside it,
     * on each read.
     */
    override val treeCategoriesInteractor: GetTreeCategoriesInteractor
        get() = GetTreeCategoriesInteractor(
            coroutineDispatcher,
            getCategoriesInteractor = getCategoriesInteractor(),
            librisExternalComponent.bookRequiredDataFromHostInteractor,
            experienceComponent.userInfoInteractor
        )
}
