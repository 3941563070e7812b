/*
 * Wires the organizations feature by building cached repositories for a single project, the
 * project list and sites. Each repository pairs a CBOR-encoded SQL cache with a network GET source
 * that shares the injected base URL, HTTP client and Json. The repositories are then wrapped in
 * interactors bound to the injected dispatcher. Repositories and inner interactors are lazy, so
 * nothing is built until first use and each is reused afterward. The two public properties are
 * getters that create a fresh wrapper on every access, pairing a shared get interactor with the
 * common headers interactor.
 */
package org.calvavex.librissdk.organizations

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
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.VoidDeleteRepository
import com.melreria.kotlin.data.repository.VoidRepository
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.cbor.Cbor
import org.calvavex.CommonSdkComponent
import org.calvavex.common.iso.mapper.LangIsoMapper
import org.calvavex.librissdk.common.CommonComponent
import org.calvavex.librissdk.common.data.mapper.LocalizedTextEntityToLocalizedTextMapper
import org.calvavex.librissdk.common.data.mapper.LocalizedTextToLocalizedTextEntityMapper
import org.calvavex.librissdk.common.data.mapper.TranslationEntityToTranslationMapper
import org.calvavex.librissdk.common.data.mapper.TranslationToTranslationEntityMapper
import org.calvavex.librissdk.external.LibrisExternalComponent
import org.calvavex.librissdk.organizations.data.datasource.network.entity.ProjectsNetwork
import org.calvavex.librissdk.organizations.data.datasource.network.mapper.ProjectNetworkToProjectMapper
import org.calvavex.librissdk.organizations.data.entity.ProjectEntity
import org.calvavex.librissdk.organizations.data.entity.SiteEntity
import org.calvavex.librissdk.organizations.data.mapper.ProjectEntityToProjectMapper
import org.calvavex.librissdk.organizations.data.mapper.ProjectToProjectEntityMapper
import org.calvavex.librissdk.organizations.data.mapper.SiteEntityToSiteMapper
import org.calvavex.librissdk.organizations.domain.interactor.GetProjectInteractor
import org.calvavex.librissdk.organizations.domain.interactor.GetSiteInteractor
import org.calvavex.librissdk.organizations.domain.model.Project
import org.calvavex.librissdk.organizations.domain.model.Site
import org.calvavex.librissdk.provider.NetworkConfiguration

/**
 * Implements OrganizationsComponent from injected dependencies. Every interactor runs on the
 * single dispatcher, and the same SQL storage instance backs all three caches.
 */
@ExperimentalSerializationApi
internal class OrganizationsDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfigurationBooks: NetworkConfiguration,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val commonComponent: CommonComponent,
    private val librisExternalComponent: LibrisExternalComponent,
    private val commonSdkComponent: CommonSdkComponent
) : OrganizationsComponent {

    /**
     * This is the only repository here that can be both read and written. The same CacheRepository
     * fills its get and put slots, and real mappers are supplied for both directions, entity to
     * model and model to entity.
     */
    private val projectRepository
            : RepositoryMapper<ProjectEntity, Project> by lazy {
        // One CBOR-backed SQL cache mapper shared by the cache, disk and memory slots
        val cacheDataSourceMapper = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(Cbor.Default, ProjectEntity.serializer()),
            CBORObjectToByteArray(Cbor.Default, ProjectEntity.serializer())
        )
        // Network reads decode ProjectEntity directly with the configured Json. The list
        // repository differs: it decodes ProjectsNetwork and maps the result. The put and delete
        // data-source positions here hold Void implementations.
        val repository = CacheRepository(
            cacheDataSourceMapper,
            cacheDataSourceMapper,
            cacheDataSourceMapper,
            GetNetworkDataSource(
                baseUrl = networkConfigurationBooks.baseUrl,
                networkConfigurationBooks.httpclient,
                serializer = ProjectEntity.serializer(),
                json = networkConfigurationBooks.json
            ),
            VoidPutDataSource(),
            VoidDeleteDataSource()
        )
        // Read once so the entity-to-model and model-to-entity mappers both use the same language
        // code mapping.
        val langIsoMapper: LangIsoMapper = commonSdkComponent.langIsoMapper
        // The entity-to-model mapper also takes the default color branding from the external
        // component. The delete slot is filled by a VoidDeleteRepository.
        RepositoryMapper(
            repository,
            repository,
            VoidDeleteRepository(),
            ProjectEntityToProjectMapper(
                librisExternalComponent.defaultColorBranding,
                LocalizedTextEntityToLocalizedTextMapper(
                    TranslationEntityToTranslationMapper()
                ),
                langIsoMapper = langIsoMapper
            ),
            ProjectToProjectEntityMapper(
                localizedTextToLocalizedTextEntityMapper =
                LocalizedTextToLocalizedTextEntityMapper(TranslationToTranslationEntityMapper()),
                langIsoMapper = langIsoMapper
            )
        )
    }

    /**
     * Repository for the project list. It builds its own cache mapper instance over the same SQL
     * storage and ProjectEntity serializer as projectRepository, so the two repositories share no
     * mapper objects.
     */
    private val projectsRepository
            : RepositoryMapper<ProjectEntity, Project> by lazy {
        val cacheDataSourceMapper = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(Cbor.Default, ProjectEntity.serializer()),
            CBORObjectToByteArray(Cbor.Default, ProjectEntity.serializer())
        )
        // Network source for the project list, mapped to project entities
        val networkDataSourceMapper = SerializationDataSourceMapper(
            GetNetworkDataSource(
                baseUrl = networkConfigurationBooks.baseUrl,
                networkConfigurationBooks.httpclient,
                serializer = ProjectsNetwork.serializer(),
                json = networkConfigurationBooks.json
            ),
            VoidPutDataSource(),
            VoidMapper(),
            ProjectNetworkToProjectMapper(),
            VoidMapper(),
            VoidMapper()
        )
        // Here the network mapper fills both the get and put data-source slots of the
        // CacheRepository. At the RepositoryMapper level, however, the put repository is a
        // VoidRepository and the Project-to-entity mapper is a VoidMapper. Only the read path
        // therefore carries real mapping.
        RepositoryMapper(
            CacheRepository(
                cacheDataSourceMapper,
                cacheDataSourceMapper,
                cacheDataSourceMapper,
                networkDataSourceMapper,
                networkDataSourceMapper,
                VoidDeleteDataSource()
            ),
            VoidRepository(),
            VoidDeleteRepository(),
            ProjectEntityToProjectMapper(
                librisExternalComponent.defaultColorBranding,
                LocalizedTextEntityToLocalizedTextMapper(
                    TranslationEntityToTranslationMapper()
                ),
                langIsoMapper = commonSdkComponent.langIsoMapper
            ),
            VoidMapper<Project, ProjectEntity>()
        )
    }

    /**
     * One repository serves both the single-site and all-sites interactors. SiteEntityToSiteMapper
     * is its only non-Void mapper, and its put and delete repositories are Void.
     */
    private val siteRepository: RepositoryMapper<SiteEntity, Site> by lazy {
        val cacheDataSourceMapper = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(Cbor.Default, SiteEntity.serializer()),
            CBORObjectToByteArray(Cbor.Default, SiteEntity.serializer())
        )
        // Site responses are decoded straight into SiteEntity, with no intermediate network type
        // or extra mapping step.
        RepositoryMapper(
            CacheRepository(
                cacheDataSourceMapper,
                cacheDataSourceMapper,
                cacheDataSourceMapper,
                GetNetworkDataSource(
                    baseUrl = networkConfigurationBooks.baseUrl,
                    networkConfigurationBooks.httpclient,
                    serializer = SiteEntity.serializer(),
                    json = networkConfigurationBooks.json
                ),
                VoidPutDataSource(),
                VoidDeleteDataSource()
            ),
            VoidRepository(),
            VoidDeleteRepository(),
            SiteEntityToSiteMapper(),
            VoidMapper()
        )
    }

    /**
     * Because this is lazy, projectRepository is first built when a project is first requested.
     * Every GetProjectInteractor produced by the public getter then wraps this same instance.
     */
    private val projectGetInteractor
            : GetInteractor<Project> by lazy {
        GetInteractor(
            coroutineDispatcher,
            repository = projectRepository
        )
    }

    /**
     * Reads go through projectsRepository rather than projectRepository, so list reads and
     * single-project reads use separate cache and network stacks.
     */
    private val projectsInteractor
            : GetAllInteractor<Project> by lazy {
        GetAllInteractor(
            coroutineDispatcher,
            repository = projectsRepository
        )
    }

    /**
     * Shares siteRepository with sitesInteractor, and whichever is used first triggers its
     * construction. Kotlin's default lazy is synchronized, so the repository is built only once.
     */
    private val siteGetInteractor: GetInteractor<Site> by lazy {
        GetInteractor(
            coroutineDispatcher,
            repository = siteRepository
        )
    }

    private val sitesInteractor: GetAllInteractor<Site> by lazy {
        GetAllInteractor(
            coroutineDispatcher,
            repository = siteRepository
        )
    }

    /**
     * Writes go through projectRepository, the only repository here whose put slot and
     * Project-to-entity mapper are not Void.
     */
    private val putSelectedProjectInteractor
            : PutInteractor<Project> by lazy {
        PutInteractor(
            coroutineDispatcher,
            repository = projectRepository
        )
    }

    /**
     * This is a getter, not a stored value: each access creates a new GetProjectInteractor and
     * reads commonComponent.headersInteractor again. The wrapped projectGetInteractor is the same
     * lazy instance every time.
     */
    override val projectInteractor: GetProjectInteractor
        get() = GetProjectInteractor(
            coroutineDispatcher,
            commonComponent.headersInteractor,
            projectGetInteractor
        )

    /**
     * Follows the same pattern as projectInteractor: a new GetSiteInteractor on each access,
     * wrapping the shared siteGetInteractor.
     */
    override val siteInteractor: GetSiteInteractor
        get() = GetSiteInteractor(
            coroutineDispatcher,
            commonComponent.headersInteractor,
            siteGetInteractor
        )
}
