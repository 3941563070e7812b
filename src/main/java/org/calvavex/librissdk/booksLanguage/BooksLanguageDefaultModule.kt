/*
 * Wires the book-language read path. A repository is built once, lazily, from a network source and
 * a CBOR-encoded SQL cache. The exposed interactor reads through that repository together with
 * host user data, experience user info and common request headers. Constructor arguments supply
 * the dispatcher, the network settings, the cache storage and the other components. Nothing is
 * built until the interactor is first requested.
 */
package org.calvavex.librissdk.booksLanguage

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
import com.melreria.kotlin.domain.interactor.toGetAllInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.cbor.Cbor

import org.calvavex.librissdk.books.data.entity.LanguageEntity
import org.calvavex.librissdk.books.data.mapper.LanguageEntityToLanguageMapper
import org.calvavex.librissdk.books.domain.interactor.GetBookLanguagesInteractor
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.common.CommonComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.external.LibrisExternalComponent
import org.calvavex.librissdk.provider.NetworkConfiguration

class BooksLanguageDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfigurationBooks: NetworkConfiguration,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val librisExternalComponent: LibrisExternalComponent,
    private val experienceComponent: ExperienceComponent,
    private val commonComponent: CommonComponent,
) : BooksLanguageComponent {

    /**
     * Opt-in is required because the Cbor builder used below is experimental in
     * kotlinx.serialization. The lazy delegate builds this repository once, on first access, and
     * every interactor shares it.
     */
    @OptIn(ExperimentalSerializationApi::class)
    private val bookLanguagesRepository: RepositoryMapper<LanguageEntity, Language> by lazy {
        // The remote source is built from the books network configuration: base URL, HTTP client
        // and Json instance, plus the LanguageEntity serializer.
        val networkDataSource = GetNetworkDataSource(
            networkConfigurationBooks.baseUrl,
            networkConfigurationBooks.httpclient,
            LanguageEntity.serializer(),
            networkConfigurationBooks.json,
        )
        // encodeDefaults makes properties still at their default values get written as well. One
        // Cbor instance serves both mappers, so cached bytes are read back with the same settings
        // they were written with.
        val cbor = Cbor { encodeDefaults = true }
        // One SQL storage object fills all three storage slots. The two CBOR mappers convert
        // between its byte arrays and LanguageEntity.
        val cacheDataSource = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, LanguageEntity.serializer()),
            CBORObjectToByteArray(cbor, LanguageEntity.serializer()),
        )
        // The CacheRepository gets the cache source in three slots, then the network source, then
        // Void sources for put and delete, and a validator with a single timestamp strategy.
        // LanguageEntityToLanguageMapper turns entities into domain Language values. The put and
        // delete repositories and the reverse mapper are Void.
        RepositoryMapper(
            CacheRepository(
                cacheDataSource,
                cacheDataSource,
                cacheDataSource,
                networkDataSource,
                VoidPutDataSource(),
                VoidDeleteDataSource(),
                VastraValidator(
                    ValidationServiceManager(
                        listOf(TimestampValidationStrategy()),
                    ),
                ),
            ),
            VoidRepository(),
            VoidDeleteRepository(),
            LanguageEntityToLanguageMapper(),
            VoidMapper(),
        )
    }

    /**
     * This getter has no backing field, so each access builds a new GetBookLanguagesInteractor,
     * while the repository beneath it stays the one lazy instance.
     */
    override val bookLanguagesInteractor: GetBookLanguagesInteractor
        get() = GetBookLanguagesInteractor(
            coroutineDispatcher,
            bookLanguagesRepository.toGetAllInteractor(coroutineDispatcher),
            librisExternalComponent.userInfoRequiredDataFromHostInteractor,
            experienceComponent.userInfoInteractor,
            commonComponent.headersInteractor,
        )
}
