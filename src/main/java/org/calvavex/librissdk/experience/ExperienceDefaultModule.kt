/*
 * Wires the user-info interactors of ExperienceComponent from the dispatcher, network
 * configuration, SQL cache and other components passed in. Every public member builds a fresh
 * interactor, but all of them get, put or delete through the single userInfoRepository, created
 * lazily. That repository layers a CacheRepository over two kinds of source: the SQL cache, which
 * stores UserInfoEntity as CBOR-encoded bytes, and HTTP sources for getting and putting user info.
 * Entities leave the repository as UserInfo models through UserInfoEntityToUserInfoMapper, which
 * is assembled from site, project and grade mappers. No call order is required, because the
 * repository is created on first use.
 */
package org.calvavex.librissdk.experience

import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.datasource.network.PutNetworkDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.mapper.VoidMapper
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor

import org.calvavex.CommonSdkComponent
import org.calvavex.librissdk.books.data.mapper.BookFilterEntityToBookFilterMapper
import org.calvavex.librissdk.common.CommonComponent
import org.calvavex.librissdk.common.data.mapper.LocalizedTextEntityToLocalizedTextMapper
import org.calvavex.librissdk.common.data.mapper.TranslationEntityToTranslationMapper
import org.calvavex.librissdk.experience.data.datasource.network.UserInfoNetworkDatasource
import org.calvavex.librissdk.experience.data.entity.UserInfoEntity
import org.calvavex.librissdk.experience.data.mapper.UserInfoEntityToUserInfoMapper
import org.calvavex.librissdk.experience.domain.interactor.BindAccessCodeAndUserInteractor
import org.calvavex.librissdk.experience.domain.interactor.DeleteCachedUserInfoInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.experience.domain.model.UserInfo
import org.calvavex.librissdk.external.LibrisExternalComponent
import org.calvavex.librissdk.grades.data.mapper.GradeEntityToGradeMapper
import org.calvavex.librissdk.organizations.data.mapper.ProjectEntityToProjectMapper
import org.calvavex.librissdk.organizations.data.mapper.SiteEntityToSiteMapper
import org.calvavex.librissdk.provider.NetworkConfiguration

/**
 * Construction does no work: the network sources and cache mappers are only created when a member
 * first touches userInfoRepository.
 */
class ExperienceDefaultModule(private val coroutineDispatcher: CoroutineDispatcher,
                              private val networkConfigurationBooks: NetworkConfiguration,
                              private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
                              private val commonComponent: CommonComponent,
                              private val librisExternalComponent: LibrisExternalComponent,
                              private val commonSdkComponent: CommonSdkComponent) : ExperienceComponent {

    /**
     * Reads userInfoInteractor, whose getter builds a new GetUserInfoInteractor, so each branding
     * interactor owns its own user-info interactor over the shared repository.
     */
    override fun getBrandingInteractor(): GetBrandingInteractor {
        return GetBrandingInteractor(coroutineDispatcher,
                                     getUserInfoInteractor = userInfoInteractor)
    }

    /**
     * A computed property, not a stored one: each read returns a new instance. Besides a
     * GetInteractor over the shared repository, it gets the headers interactor, the host's
     * required-data interactor and a brand provider obtained by calling brandProvider() again each
     * time.
     */
    override val userInfoInteractor: GetUserInfoInteractor get() {
        return GetUserInfoInteractor(coroutineDispatcher,
                                     commonComponent.headersInteractor,
                                     librisExternalComponent.userInfoRequiredDataFromHostInteractor,
                                     getInteractor = GetInteractor(coroutineDispatcher,
                                                                   userInfoRepository),
                                     brandProvider = librisExternalComponent.brandProvider())
    }

    /**
     * Needs only the headers interactor and a PutInteractor over the shared repository, so its
     * writes go through the same CacheRepository that serves the reads.
     */
    override fun bindAccessCodeAndUserInteractor(): BindAccessCodeAndUserInteractor {
        return BindAccessCodeAndUserInteractor(coroutineDispatcher,
                                               commonComponent.headersInteractor,
                                               putInteractor = PutInteractor(coroutineDispatcher,
                                                                             userInfoRepository))
    }

    /**
     * Gets the same collaborators as userInfoInteractor, but with a DeleteInteractor. Its deletes
     * reach the CacheRepository below, where the network delete slot holds a VoidDeleteDataSource.
     */
    override fun deleteUserInfoInteractor(): DeleteCachedUserInfoInteractor {
        return DeleteCachedUserInfoInteractor(coroutineDispatcher,
                                              commonComponent.headersInteractor,
                                              librisExternalComponent.userInfoRequiredDataFromHostInteractor,
                                              deleteInteractor = DeleteInteractor(coroutineDispatcher,
                                                                                  userInfoRepository),
                                              brandProvider = librisExternalComponent.brandProvider())
    }

    /**
     * Kotlin's lazy delegate, synchronized by default, builds this once on first access. Every
     * interactor this module creates then shares that one instance.
     */
    private val userInfoRepository: RepositoryMapper<UserInfoEntity, UserInfo> by lazy {
        // Writes user info over HTTP, using the base URL, client and Json settings from
        // networkConfigurationBooks together with the UserInfoEntity serializer.
        val networkPutDataSource: PutDataSource<UserInfoEntity> = PutNetworkDataSource(baseUrl = networkConfigurationBooks.baseUrl,
                                                                                       httpClient = networkConfigurationBooks.httpclient,
                                                                                       serializer = UserInfoEntity.serializer(),
                                                                                       json = networkConfigurationBooks.json)

        // The plain GET source is wrapped so that HTTP errors from this endpoint reach callers as
        // the exceptions mapUserInfoError chooses.
        val networkGetDataSource: GetDataSource<UserInfoEntity> = UserInfoNetworkDatasource(
                getDataSource = GetNetworkDataSource(baseUrl = networkConfigurationBooks.baseUrl,
                                                     httpClient = networkConfigurationBooks.httpclient,
                                                     serializer = UserInfoEntity.serializer(),
                                                     json = networkConfigurationBooks.json))
        // Adapts the byte-oriented SQL cache to UserInfoEntity. The same storage serves as the
        // get, put and delete source. Reads decode the stored bytes with Cbor.Default and writes
        // encode them, both using the UserInfoEntity serializer.
        val cacheSQLStorageMapper = DataSourceMapper(cacheSQLStorageDataSource,
                                                     cacheSQLStorageDataSource,
                                                     cacheSQLStorageDataSource,
                                                     CBORByteArrayToObject(Cbor.Default,
                                                                                                        UserInfoEntity.serializer()),
                                                     CBORObjectToByteArray(Cbor.Default,
                                                                                                      UserInfoEntity.serializer()))

        // Argument order is cache get, put and delete, then network get, put and delete. The
        // network delete is a VoidDeleteDataSource rather than an HTTP source.
        val cacheRepository = CacheRepository(cacheSQLStorageMapper,
                                              cacheSQLStorageMapper,
                                              cacheSQLStorageMapper,
                                              networkGetDataSource,
                                              networkPutDataSource,
                                              VoidDeleteDataSource())

        // Shared by the project and grade mappers
        val localizedTextMapper = LocalizedTextEntityToLocalizedTextMapper(TranslationEntityToTranslationMapper())

        // Exposes the cache repository as get, put and delete of UserInfo.
        // UserInfoEntityToUserInfoMapper turns entities into models, and the final mapper slot
        // takes a VoidMapper. The project mapper also receives the host's default color branding
        // and the language ISO mapper from commonSdkComponent.
        RepositoryMapper(cacheRepository,
                         cacheRepository,
                         cacheRepository,
                         UserInfoEntityToUserInfoMapper(siteEntityToSiteMapper = SiteEntityToSiteMapper(),
                                                                      projectEntityToProjectMapper = ProjectEntityToProjectMapper(librisExternalComponent.defaultColorBranding,
                                                                                                                                  localizedTextMapper,
                                                                                                                                  langIsoMapper = commonSdkComponent.langIsoMapper),
                                                                      gradeEntityToGradeMapper = GradeEntityToGradeMapper(
                                                                              localizedTextMapper,
                                                                              BookFilterEntityToBookFilterMapper())),
                         VoidMapper())
    }
}
