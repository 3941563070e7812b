/*
 * Wires the guest-user interactors to their repositories, OAuth token sources and host callbacks.
 * Two lazily built repositories back the writes. Registration uses a cache repository whose cache
 * side stores GuestUserRegisteredEntity as CBOR bytes and whose network side decodes the JSON
 * response and maps it to that same entity. Merging sends a network put whose response is decoded
 * straight into MergedGuestUserEntity, with no cache. Each factory method returns fresh interactor
 * objects, but every interactor over one repository uses the single instance built on first use.
 * The registration process interactor is assembled from the register, token-save, login and
 * analytics interactors, so it depends on the token component and auth component passed in.
 */
package org.calvavex.usersdk.guestUser

import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.SerializationDataSourceMapper
import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidGetDataSource
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.datasource.network.PutNetworkDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.mapper.VoidMapper
import com.melreria.kotlin.data.repository.CacheRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.data.repository.VoidDeleteRepository
import com.melreria.kotlin.data.repository.VoidGetRepository
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor
import org.calvavex.CommonSdkComponent
import org.calvavex.usersdk.NetworkConfiguration
import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.bookSmartSurvey.mapper.BookSmartSurveyEntityToBookSmartSurveyMapper
import org.calvavex.usersdk.external.UserSdkExternalComponent
import org.calvavex.usersdk.guestUser.data.entity.GuestUserRegisteredEntity
import org.calvavex.usersdk.guestUser.data.entity.MergedGuestUserEntity
import org.calvavex.usersdk.guestUser.data.mapper.GuestUserRegisteredEntityToGuestUserRegisteredMapper
import org.calvavex.usersdk.guestUser.data.mapper.MergedGuestUserEntityToMergedGuestUserMapper
import org.calvavex.usersdk.guestUser.data.network.entity.response.GuestUserRegisteredNetworkResponseEntity
import org.calvavex.usersdk.guestUser.data.network.mapper.GuestUserRegisteredNetworkResponseEntityToGuestUserRegisteredEntityMapper
import org.calvavex.usersdk.guestUser.domain.interactor.LoginGuestUserInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.MergeGuestUserInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.RegisterGuestUserInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.RegisterGuestUserProcessInteractor
import org.calvavex.usersdk.guestUser.domain.model.GuestUserRegistered
import org.calvavex.usersdk.guestUser.domain.model.MergedGuestUser
import org.calvavex.usersdk.projectFavoriteCategories.data.mapper.ProjectFavoriteCategoryEntityToProjectFavoriteCategoryMapper
import org.calvavex.usersdk.user.data.mapper.UserEntityToUserMapper
import org.calvavex.usersdk.userUnlocks.data.mapper.UnlockEntityToUnlockMapper

/**
 * Holds no state of its own beyond the two lazy repositories. Every dependency arrives through the
 * constructor, and userApiClient is handed unchanged to the register and merge interactors.
 */
class GuestUserDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val networkConfiguration: NetworkConfiguration,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val authComponent: AuthComponent,
    private val guestUserTokenComponent: GuestUserTokenComponent,
    private val commonSdkComponent: CommonSdkComponent,
    private val userSdkExternalComponent: UserSdkExternalComponent,
    private val userApiClient: String
) : GuestUserComponent {

    /**
     * Built once, on first access, under Kotlin's default synchronized lazy mode. Only the put
     * slot of this RepositoryMapper holds a working repository; the get and delete slots get Void
     * placeholders, and the only interactor built on it is a PutInteractor. The entity-to-domain
     * mapper nests UserEntityToUserMapper, which in turn takes the unlock, survey and
     * favorite-category mappers.
     */
    private val guestUserRegisteredRepository: RepositoryMapper<GuestUserRegisteredEntity, GuestUserRegistered> by lazy {
        // One cache data source mapper serves as getter, writer and deleter of the cache repository
        val cacheDataSourceMapper = DataSourceMapper(
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            cacheSQLStorageDataSource,
            CBORByteArrayToObject(Cbor.Default, GuestUserRegisteredEntity.serializer()),
            CBORObjectToByteArray(Cbor.Default, GuestUserRegisteredEntity.serializer())
        )

        // CacheRepository gets the CBOR cache mapper in three slots and network-facing sources in
        // the other three: a Void get source, a SerializationDataSourceMapper around a
        // PutNetworkDataSource, and a Void delete source. PutNetworkDataSource is given the
        // network response serializer, and
        // GuestUserRegisteredNetworkResponseEntityToGuestUserRegisteredEntityMapper turns that
        // response into the entity type the cache mapper encodes, so both sides agree on
        // GuestUserRegisteredEntity.
        RepositoryMapper(
            VoidGetRepository(),
            CacheRepository(
                cacheDataSourceMapper,
                cacheDataSourceMapper,
                cacheDataSourceMapper,
                VoidGetDataSource(),
                SerializationDataSourceMapper(
                    VoidGetDataSource(),
                    PutNetworkDataSource(
                        baseUrl = networkConfiguration.baseUrl,
                        httpClient = networkConfiguration.httpclient,
                        serializer = GuestUserRegisteredNetworkResponseEntity.serializer(),
                        json = networkConfiguration.json
                    ),
                    GuestUserRegisteredNetworkResponseEntityToGuestUserRegisteredEntityMapper(),
                    VoidMapper(),
                    VoidMapper(),
                    VoidMapper()
                ),
                VoidDeleteDataSource()
            ),
            VoidDeleteRepository(),
            GuestUserRegisteredEntityToGuestUserRegisteredMapper(
                UserEntityToUserMapper(
                    UnlockEntityToUnlockMapper(),
                    BookSmartSurveyEntityToBookSmartSurveyMapper(),
                    ProjectFavoriteCategoryEntityToProjectFavoriteCategoryMapper()
                )
            ),
            VoidMapper()
        )
    }

    /**
     * Also lazy and shared by every merge interactor from this module instance. Slot order matches
     * the registered repository, with put as the only real slot.
     */
    private val mergedGuestUserRepository: RepositoryMapper<MergedGuestUserEntity, MergedGuestUser> by lazy {
        // No cache and no network-entity mapper: PutNetworkDataSource decodes the JSON response
        // directly as MergedGuestUserEntity, and MergedGuestUserEntityToMergedGuestUserMapper
        // fills the entity-to-domain slot.
        RepositoryMapper(
            VoidGetRepository(),
            SingleDataSourceRepository(
                VoidGetDataSource(),
                PutNetworkDataSource(
                    baseUrl = networkConfiguration.baseUrl,
                    httpClient = networkConfiguration.httpclient,
                    serializer = MergedGuestUserEntity.serializer(),
                    json = networkConfiguration.json
                ),
                VoidDeleteDataSource()
            ),
            VoidDeleteRepository(),
            MergedGuestUserEntityToMergedGuestUserMapper(),
            VoidMapper()
        )
    }

    /**
     * Public but outside GuestUserComponent; registerGuestUserProcessInteractor uses it. It calls
     * authComponent.loginUserInteractor() on every invocation.
     */
    fun loginGuestUserInteractor(): LoginGuestUserInteractor = LoginGuestUserInteractor(
        coroutineDispatcher = coroutineDispatcher,
        loginUserInteractor = authComponent.loginUserInteractor()
    )

    /**
     * Builds a new PutInteractor per call over the shared merge repository. It takes the user
     * OAuth token interactor, whereas registration takes the client OAuth token interactor.
     */
    override fun mergeGuestUserInteractor(): MergeGuestUserInteractor = MergeGuestUserInteractor(
        coroutineDispatcher = coroutineDispatcher,
        userApiClient = userApiClient,
        getUserOAuthTokenInteractor = authComponent.getUserOAuthTokenInteractor(),
        putInteractor = PutInteractor(
            coroutineContext = coroutineDispatcher,
            repository = mergedGuestUserRepository
        )
    )

    /**
     * Gathers the client OAuth token, device id, host referrer and a PutInteractor over the
     * registered repository. Like the login factory, it is public but not declared in
     * GuestUserComponent.
     */
    fun registerGuestUserInteractor(): RegisterGuestUserInteractor = RegisterGuestUserInteractor(
        coroutineDispatcher = coroutineDispatcher,
        userApiClient = userApiClient,
        getClientOAuthTokenInteractor = authComponent.getClientOAuthTokenInteractor(),
        getDeviceIdInteractor = commonSdkComponent.deviceIdInteractor,
        getReferrerInteractor = userSdkExternalComponent.getReferrerFromHostInteractor(),
        putUserInteractor = PutInteractor(
            coroutineContext = coroutineDispatcher,
            repository = guestUserRegisteredRepository
        )
    )

    /**
     * Each call constructs a fresh register and login interactor chain, while the repositories
     * beneath stay shared. The order in which the four collaborators run is decided inside
     * RegisterGuestUserProcessInteractor, not here.
     */
    override fun registerGuestUserProcessInteractor(): RegisterGuestUserProcessInteractor = RegisterGuestUserProcessInteractor(
        coroutineDispatcher = coroutineDispatcher,
        registerGuestUserInteractor = registerGuestUserInteractor(),
        saveGuestUserTokenInteractor = guestUserTokenComponent.saveGuestUserTokenInteractor(),
        loginGuestUserInteractor = loginGuestUserInteractor(),
        putGuestTokenInAnalyticsGlobalAttributesInteractor = userSdkExternalComponent.putGuestTokenInAnalyticsGlobalAttributesFromHostInteractor()
    )
}
