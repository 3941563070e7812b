/*
 * Builds the Vroom object graph: a chain of entity-to-domain mappers, lazily created cached
 * repositories and the three interactors promised by VroomComponent. Each repository reads JSON
 * through the shared HttpClient and base URL, keeps entities in the one SQL cache as CBOR bytes,
 * and is wrapped in a GetRepositoryMapper that turns entities into domain models. Each interactor
 * getter combines a repository, turned into a get interactor on the module's coroutine context,
 * with host book data, request headers and user info from the other components. No repository is
 * built until the matching interactor getter is first read.
 */
package org.calvavex.librissdk.vroom

import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.GetDataSourceMapper
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidPutDataSource
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.GetRepository
import com.melreria.kotlin.data.repository.GetRepositoryMapper
import com.melreria.kotlin.data.validator.vastra.ValidationServiceManager
import com.melreria.kotlin.data.validator.vastra.strategies.VastraValidator
import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationStrategy
import com.melreria.kotlin.domain.interactor.toGetInteractor
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.cbor.Cbor
import kotlin.coroutines.CoroutineContext
import org.calvavex.librissdk.common.CommonComponent
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.mapper.LocalizedTextEntityToLocalizedTextMapper
import org.calvavex.librissdk.common.data.mapper.TranslationEntityToTranslationMapper
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.external.LibrisExternalComponent
import org.calvavex.librissdk.provider.NetworkConfiguration
import org.calvavex.librissdk.vroom.data.datasource.network.entity.VroomCategoriesNetwork
import org.calvavex.librissdk.vroom.data.datasource.network.entity.VroomTipsNetwork
import org.calvavex.librissdk.vroom.data.datasource.network.mapper.VroomCategoriesNetworkToVroomCategoryMapper
import org.calvavex.librissdk.vroom.data.datasource.network.mapper.VroomTipNetworkToVroomEntityMapper
import org.calvavex.librissdk.vroom.data.entity.VroomCategoryEntity
import org.calvavex.librissdk.vroom.data.entity.VroomTipEntity
import org.calvavex.librissdk.vroom.data.mapper.VroomCategoriesEntityToVroomCategoriesMapper
import org.calvavex.librissdk.vroom.data.mapper.VroomCategoryEntityToVroomCategoryMapper
import org.calvavex.librissdk.vroom.data.mapper.VroomSkillEntityToVroomSkillMapper
import org.calvavex.librissdk.vroom.data.mapper.VroomTipEntityToVroomTipMapper
import org.calvavex.librissdk.vroom.data.mapper.VroomTipsEntityToVroomTipsMapper
import org.calvavex.librissdk.vroom.domain.interactor.GetVroomCategoriesInteractor
import org.calvavex.librissdk.vroom.domain.interactor.GetVroomCategoryInteractor
import org.calvavex.librissdk.vroom.domain.interactor.GetVroomTipDayInteractor
import org.calvavex.librissdk.vroom.domain.model.VroomCategory
import org.calvavex.librissdk.vroom.domain.model.VroomTip

/**
 * commonComponent has no val, so it is read only during construction to take its headers
 * interactor and is not kept afterwards.
 */
public class VroomDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val networkConfiguration: NetworkConfiguration,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    commonComponent: CommonComponent,
    private val experienceComponent: ExperienceComponent,
    private val librisExternalComponent: LibrisExternalComponent
) : VroomComponent {

  private val headersInteractor: GetBookHeadersInteractor = commonComponent.headersInteractor

  /**
   * The mapper fields are declared in dependency order, since property initializers run top to
   * bottom: localized text first, then skills, tips and categories, each reusing the ones above.
   */
  private val localizedTextEntityToLocalizedTextMapper =
    LocalizedTextEntityToLocalizedTextMapper(TranslationEntityToTranslationMapper())

  private val vroomSkillEntityToVroomSkillMapper =
    VroomSkillEntityToVroomSkillMapper(localizedTextEntityToLocalizedTextMapper)

  private val vroomTipEntityToVroomTipMapper = VroomTipEntityToVroomTipMapper(
    localizedTextEntityToLocalizedTextMapper, vroomSkillEntityToVroomSkillMapper
  )

  /**
   * Category mapping needs tip and skill mapping too, so it receives all three shared mappers;
   * both category repositories use this one instance.
   */
  private val vroomCategoryEntityMapper = VroomCategoryEntityToVroomCategoryMapper(
    localizedTextEntityToLocalizedTextMapper, vroomTipEntityToVroomTipMapper,
    vroomSkillEntityToVroomSkillMapper
  )

  /**
   * encodeDefaults makes CBOR write properties even when they equal their default values, so every
   * field is present in the bytes stored in the cache.
   */
  private val cbor = Cbor { encodeDefaults = true }

  /**
   * Tip-of-the-day repository. The response decodes straight into VroomTipEntity, so no network
   * mapper is needed and that same type is cached. by lazy builds it on first access and reuses it
   * for every interactor created afterwards.
   */
  private val vroomTipRepository: GetRepository<VroomTip> by lazy {
    val source = GetNetworkDataSource(
      baseUrl = networkConfiguration.baseUrl,
      networkConfiguration.httpclient,
      VroomTipEntity.serializer(),
      json = networkConfiguration.json
    )

    // The one SQL cache instance fills all three storage positions, wrapped in CBOR conversions
    // that use the tip entity serializer for both reading and writing bytes.
    val mapper = DataSourceMapper(
      cacheSQLStorageDataSource, cacheSQLStorageDataSource, cacheSQLStorageDataSource,
      CBORByteArrayToObject(cbor, VroomTipEntity.serializer()),
      CBORObjectToByteArray(cbor, VroomTipEntity.serializer())
    )

    // This is the only repository given a validator, built from a single timestamp strategy; the
    // category repositories are constructed without one.
    val repository = CacheRepository(
      mapper, mapper, mapper, source, VoidPutDataSource(), VoidDeleteDataSource(),
      VastraValidator(ValidationServiceManager(listOf(TimestampValidationStrategy())))
    )

    GetRepositoryMapper(
      repository, VroomTipEntityToVroomTipMapper(
        localizedTextEntityToLocalizedTextMapper, vroomSkillEntityToVroomSkillMapper
      )
    )
  }

  private val vroomTipsRepository by lazy {
    val source = GetNetworkDataSource(
      baseUrl = networkConfiguration.baseUrl, networkConfiguration.httpclient,
      VroomTipsNetwork.serializer(), json = networkConfiguration.json
    )
    val networkDataSourceMapper = GetDataSourceMapper(source, VroomTipNetworkToVroomEntityMapper())

    val cacheDataSourceMapper = DataSourceMapper(
      cacheSQLStorageDataSource, cacheSQLStorageDataSource, cacheSQLStorageDataSource,
      CBORByteArrayToObject(cbor, ListSerializer(VroomTipEntity.serializer())),
      CBORObjectToByteArray(cbor, ListSerializer(VroomTipEntity.serializer()))
    )

    val repository = CacheRepository(
      cacheDataSourceMapper, cacheDataSourceMapper, cacheDataSourceMapper, networkDataSourceMapper,
      VoidPutDataSource(), VoidDeleteDataSource()
    )

    GetRepositoryMapper(
      repository, VroomTipsEntityToVroomTipsMapper(
        VroomTipEntityToVroomTipMapper(
          localizedTextEntityToLocalizedTextMapper, vroomSkillEntityToVroomSkillMapper
        )
      )
    )
  }

  /**
   * The categories endpoint returns a VroomCategoriesNetwork wrapper, which GetDataSourceMapper
   * converts before caching; because the cache serializer is a list of VroomCategoryEntity, the
   * converted value has to be that list.
   */
  private val vroomCategoriesRepository: GetRepository<List<VroomCategory>> by lazy {
    val source = GetNetworkDataSource(
      baseUrl = networkConfiguration.baseUrl, networkConfiguration.httpclient,
      VroomCategoriesNetwork.serializer(), json = networkConfiguration.json
    )
    val networkDataSourceMapper = GetDataSourceMapper(source, VroomCategoriesNetworkToVroomCategoryMapper())

    val cacheDataSourceMapper = DataSourceMapper(
      cacheSQLStorageDataSource, cacheSQLStorageDataSource, cacheSQLStorageDataSource,
      CBORByteArrayToObject(cbor, ListSerializer(VroomCategoryEntity.serializer())),
      CBORObjectToByteArray(cbor, ListSerializer(VroomCategoryEntity.serializer()))
    )

    // The mapped network source is passed instead of the raw one, so the repository handles entity
    // lists and not the wrapper type.
    val repository = CacheRepository(
      cacheDataSourceMapper, cacheDataSourceMapper, cacheDataSourceMapper, networkDataSourceMapper,
      VoidPutDataSource(), VoidDeleteDataSource()
    )

    // Built from the shared category mapper, this produces the List<VroomCategory> the property is
    // declared with.
    GetRepositoryMapper(
      repository, VroomCategoriesEntityToVroomCategoriesMapper(vroomCategoryEntityMapper)
    )
  }

  /**
   * Single category: as with the tip repository, the response decodes straight into the cached
   * entity type, but no validator is passed.
   */
  private val vroomCategoryRepository: GetRepository<VroomCategory> by lazy {
    val source = GetNetworkDataSource(
      baseUrl = networkConfiguration.baseUrl, networkConfiguration.httpclient,
      VroomCategoryEntity.serializer(), json = networkConfiguration.json
    )

    val mapper = DataSourceMapper(
      cacheSQLStorageDataSource, cacheSQLStorageDataSource, cacheSQLStorageDataSource,
      CBORByteArrayToObject(cbor, VroomCategoryEntity.serializer()),
      CBORObjectToByteArray(cbor, VroomCategoryEntity.serializer())
    )

    val repository =
      CacheRepository(
        mapper, mapper, mapper, source, VoidPutDataSource(), VoidDeleteDataSource()
      )

    // Reuses the module's category mapper, the same instance the list repository is built from.
    GetRepositoryMapper(repository, vroomCategoryEntityMapper)
  }


  /**
   * A custom getter, so every read creates a new interactor, while the lazily built repository
   * behind it is shared by all of them; the external and experience components are read again on
   * each call.
   */
  override val getVroomCategoriesInteractor: GetVroomCategoriesInteractor
    get() = GetVroomCategoriesInteractor(
      coroutineContext,
      vroomCategoriesRepository.toGetInteractor(coroutineContext),
      librisExternalComponent.bookRequiredDataFromHostInteractor,
      headersInteractor,
      experienceComponent.userInfoInteractor
    )

  /**
   * Wired like the categories interactor but over the single-category repository, with the same
   * host book data, headers and user info interactors.
   */
  override val getVroomCategoryInteractor: GetVroomCategoryInteractor
    get() = GetVroomCategoryInteractor(
      coroutineContext = coroutineContext,
      vroomCategoryRepository.toGetInteractor(coroutineContext),
      librisExternalComponent.bookRequiredDataFromHostInteractor,
      headersInteractor,
      experienceComponent.userInfoInteractor
    )

  /**
   * Backed by the tip-of-the-day repository, the only one here that checks timestamps through its
   * validator.
   */
  override val getVroomTipTodayInteractor: GetVroomTipDayInteractor
    get() = GetVroomTipDayInteractor(
      coroutineContext = coroutineContext,
      vroomTipRepository.toGetInteractor(coroutineContext),
      librisExternalComponent.bookRequiredDataFromHostInteractor,
      headersInteractor,
      experienceComponent.userInfoInteractor
    )
}
