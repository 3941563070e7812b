/*
 * Builds the banner feature's read path. Banners are fetched as BannerEntity from the network,
 * cached in SQL storage as CBOR bytes, and mapped to the domain Banner type. The repository and
 * the base get interactor are built lazily on first use and then shared. Each read of
 * bannerActiveInteractor makes a fresh interactor that combines that get interactor with host
 * data, user info and headers from the other components.
 */
package org.calvavex.librissdk.banner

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
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.cbor.Cbor

import org.calvavex.librissdk.banner.data.entity.BannerEntity
import org.calvavex.librissdk.banner.data.mapper.BannerEntityToBannerMapper
import org.calvavex.librissdk.banner.domain.interactor.GetBannerActiveInteractor
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.common.CommonComponent
import org.calvavex.librissdk.common.data.mapper.LocalizedTextEntityToLocalizedTextMapper
import org.calvavex.librissdk.common.data.mapper.TranslationEntityToTranslationMapper
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.external.LibrisExternalComponent
import org.calvavex.librissdk.provider.NetworkConfiguration

@ExperimentalSerializationApi
@OptIn(InternalSerializationApi::class)
class BannerDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfigurationBooks: NetworkConfiguration,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val commonComponent: CommonComponent,
    private val experienceComponent: ExperienceComponent,
    private val librisExternalComponent: LibrisExternalComponent,
) :
    BannerComponent {

    /**
     * Built once, on the first access to getBannerInteractor.
     */
    private val bannerRepository by lazy {
        val getBannerNetworkDataSource = GetNetworkDataSource(
            networkConfigurationBooks.baseUrl,
            networkConfigurationBooks.httpclient,
            BannerEntity.serializer(),
            json = networkConfigurationBooks.json
        )

        // With encodeDefaults set, fields that hold default values are written too, so the cached
        // bytes carry every field of the entity.
        val cbor = Cbor { this.encodeDefaults = true }
        // Adapts the byte-based cache store to BannerEntity, decoding and encoding with the same
        // Cbor instance and serializer so that stored bytes round-trip.
        val databaseDataSource = DataSourceMapper<ByteArray, BannerEntity>(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(cbor, BannerEntity.serializer()),
            CBORObjectToByteArray(cbor, BannerEntity.serializer())
        )

        // The cache store fills the three cache slots and the network source supplies fresh data.
        // The Void put and delete sources mean nothing is written back to the network, and a
        // validator with a single timestamp strategy judges the cached entries.
        val cacheRepository = CacheRepository(
            databaseDataSource,
            databaseDataSource,
            databaseDataSource,
            getBannerNetworkDataSource,
            VoidPutDataSource(),
            VoidDeleteDataSource(),
            VastraValidator(ValidationServiceManager(listOf(TimestampValidationStrategy())))
        )
        val localizedTextEntityToLocalizedTextMapper = LocalizedTextEntityToLocalizedTextMapper(
            TranslationEntityToTranslationMapper()
        )
        // Only the read side gets a real mapper, from BannerEntity to Banner; the put and delete
        // slots get Void repositories and a VoidMapper.
        RepositoryMapper<BannerEntity, Banner>(
            cacheRepository,
            VoidRepository(),
            VoidDeleteRepository(),
            BannerEntityToBannerMapper(localizedTextEntityToLocalizedTextMapper),
            VoidMapper()
        )
    }

    private val getBannerInteractor by lazy { GetInteractor(coroutineDispatcher, bannerRepository) }

    /**
     * This is a getter rather than a stored value, so every access builds a new interactor and
     * reads the other components' interactors at that moment. The dispatcher serves as its
     * coroutine context.
     */
    override val bannerActiveInteractor: GetBannerActiveInteractor
        get() = GetBannerActiveInteractor(
            coroutineContext = coroutineDispatcher,
            getBannerInteractor,
            librisExternalComponent.bookRequiredDataFromHostInteractor,
            experienceComponent.userInfoInteractor,
            commonComponent.headersInteractor
        )

}
