/*
 * Wires the featured feature. A network source and a CBOR-encoded SQL cache feed a cache
 * repository, whose entities are mapped to domain Featured objects and served through a get
 * interactor. The active-featured interactor combines that interactor with common headers, host
 * book settings and the experience user info. The repository and get interactor are built lazily
 * on first use and then shared by every interactor this module hands out.
 */
package org.calvavex.librissdk.featured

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
import com.melreria.kotlin.domain.interactor.GetInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor

import org.calvavex.librissdk.common.CommonComponent
import org.calvavex.librissdk.common.data.mapper.LocalizedTextEntityToLocalizedTextMapper
import org.calvavex.librissdk.common.data.mapper.TranslationEntityToTranslationMapper
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.external.LibrisExternalComponent
import org.calvavex.librissdk.featured.data.entity.FeaturedEntity
import org.calvavex.librissdk.featured.data.mapper.FeaturedEntityToFeaturedMapper
import org.calvavex.librissdk.featured.domain.interactor.GetFeaturedActiveInteractor
import org.calvavex.librissdk.featured.domain.model.Featured
import org.calvavex.librissdk.provider.NetworkConfiguration

/**
 * The one dispatcher is passed to both the get interactor and every active-featured interactor.
 */
internal class FeaturedDefaultModule(private val coroutineDispatcher: CoroutineDispatcher,
                                     private val networkConfigurationBooks: NetworkConfiguration,
                                     private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
                                     private val commonComponent: CommonComponent,
                                     private val librisExternalComponent: LibrisExternalComponent,
                                     private val experienceComponent: ExperienceComponent) : FeaturedComponent {

    // Dependencies
    private val featuredRepository: RepositoryMapper<FeaturedEntity, Featured> by lazy {
        // Fetches FeaturedEntity from the books base URL, using the configured HTTP client and
        // JSON settings.
        val remoteDataSource = GetNetworkDataSource(
            baseUrl = networkConfigurationBooks.baseUrl,
            httpClient = networkConfigurationBooks.httpclient,
            FeaturedEntity.serializer(),
            json = networkConfigurationBooks.json
        )

        // Adapts the byte-level SQL cache to FeaturedEntity: the same storage fills all three
        // source slots, and the two CBOR mappers turn bytes into an entity and back. Both mappers
        // use encodeDefaults = true, so the read and write sides share the same CBOR settings.
        val mapperDataSource = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(Cbor { encodeDefaults = true },
                                                          FeaturedEntity.serializer()),
            CBORObjectToByteArray(serializer = FeaturedEntity.serializer(),
                                                          cbor = Cbor { encodeDefaults = true })
        )

        // Pairs the cache-backed sources with the network source; the put and delete slots get
        // void sources, and the validator is built from a single timestamp strategy.
        val cacheRepository: CacheRepository<FeaturedEntity> = CacheRepository(
            mapperDataSource,
            mapperDataSource,
            mapperDataSource,
            remoteDataSource,
            VoidPutDataSource(),
            VoidDeleteDataSource(),
            VastraValidator(
                manager = ValidationServiceManager(
                    strategies = listOf(TimestampValidationStrategy())
                )
            )
        )
        // Localized texts are mapped through their translation entries.
        val localizedTextMapper = LocalizedTextEntityToLocalizedTextMapper(
            translationMapper = TranslationEntityToTranslationMapper()
        )
        // Maps FeaturedEntity to the domain Featured model for the repository below.
        val modelEntityDataMapper = FeaturedEntityToFeaturedMapper(localizedTextMapper)
        // The other repository and mapper slots are void implementations, so the cache repository
        // is the only real backing.
        RepositoryMapper(cacheRepository,
                         VoidRepository(),
                         VoidDeleteRepository(),
                         modelEntityDataMapper,
                         VoidMapper())
    }

    // Interactors
    private val getFeaturedInteractor: GetInteractor<Featured> by lazy {
        // Lazy, so building this module does no wiring until the first featured request; Kotlin's
        // default lazy is synchronized, so one instance is shared.
        GetInteractor(coroutineDispatcher, featuredRepository)
    }

    /**
     * Each call builds a new active-featured interactor, but all of them share the lazily created
     * get interactor and repository. The host book-settings interactor and the user info
     * interactor are read from their components at the moment of the call.
     */
    override fun getFeaturedActiveInteractor() = GetFeaturedActiveInteractor(coroutineDispatcher,
                                                                             getFeaturedInteractor,
                                                                             commonComponent.headersInteractor,
                                                                             librisExternalComponent.bookRequiredDataFromHostInteractor,
                                                                             experienceComponent.userInfoInteractor)
}
