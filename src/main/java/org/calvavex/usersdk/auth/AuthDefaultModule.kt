/*
 * Wires the authentication interactors from a dispatcher, OAuth client credentials, network and
 * SQL cache configuration, a guest-token component and a logger. Tokens are kept in one SQL cache
 * database as CBOR-encoded OAuthTokenEntity bytes. A lazily built repository combines that cache
 * with a network PUT source. Every factory method builds a fresh interactor on each call, and all
 * of them share the same cache source. All but saveAuthTokenInteractor also share that one
 * repository.
 */
package org.calvavex.usersdk.auth

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.datasource.network.PutNetworkDataSource
import com.melreria.kotlin.data.datasource.toDeleteRepository
import com.melreria.kotlin.data.datasource.toGetRepository
import com.melreria.kotlin.data.datasource.toPutRepository
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.mapper.VoidMapper
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.domain.interactor.toDeleteInteractor
import com.melreria.kotlin.domain.interactor.toGetInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor
import com.melreria.kotlin.library.oauth.domain.model.OAuthToken

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor

import org.calvavex.usersdk.NetworkConfiguration
import org.calvavex.usersdk.auth.data.OAuthTokenRepository
import org.calvavex.usersdk.auth.data.entity.OAuthTokenEntity
import org.calvavex.usersdk.auth.data.mapper.OAuthTokenEntityToOAuthTokenMapper
import org.calvavex.usersdk.auth.data.mapper.OAuthTokenToOAuthTokenEntityMapper
import org.calvavex.usersdk.auth.domain.interactor.DeleteUserOAuthTokenInteractor
import org.calvavex.usersdk.auth.domain.interactor.GetClientOAuthTokenInteractor
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenDefaultInteractor
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.auth.domain.interactor.LoginUserInteractor
import org.calvavex.usersdk.guestUser.GuestUserTokenComponent
import org.calvavex.usersdk.user.domain.interactor.SaveAuthTokenInteractor

class AuthDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val userApiClient: String,
    private val oAuthClientId: String,
    private val oAuthClientSecret: String,
    private val networkConfiguration: NetworkConfiguration,
    private val cacheSQLConfiguration: CacheSQLConfiguration,
    private val guestUserTokenComponent: GuestUserTokenComponent,
    private val logger: Logger
) : AuthComponent {

    /**
     * With encodeDefaults set to true, properties that still hold their default values are written
     * too, so stored bytes carry every field instead of omitting defaulted ones.
     */
    private val cbor = Cbor { encodeDefaults = true }

    /**
     * Lazy, so the mapper is created on first use and then reused by everything that reads tokens
     * through the repository or the save path.
     */
    private val oauthTokenEntityToOauthTokenMapper by lazy {
        OAuthTokenEntityToOAuthTokenMapper()
    }

    private val oauthTokenToOAuthTokenEntityMapper by lazy {
        OAuthTokenToOAuthTokenEntityMapper()
    }

    /**
     * Built eagerly during construction, so creating the module opens this cache database. The
     * same source fills the get, put and delete roles, with entities converted to and from CBOR
     * bytes using OAuthTokenEntity's serializer.
     */
    private val cacheSQLStorageDataSource = CacheSQLStorageDataSource(
        cacheSQLConfiguration.provideCacheDatabase("wr-auth-storage")
    ).let { source ->
        DataSourceMapper(
            source,
            source,
            source,
            CBORByteArrayToObject(cbor, OAuthTokenEntity.serializer()),
            CBORObjectToByteArray(cbor, OAuthTokenEntity.serializer())
        )
    }

    /**
     * Shared by the client-token, user-token, delete and login interactors, and built only when
     * the first of them is created.
     */
    private val oauthTokenRepository: RepositoryMapper<OAuthTokenEntity, OAuthToken> by lazy {
        val source = PutNetworkDataSource(
            networkConfiguration.baseUrl,
            networkConfiguration.httpclient,
            OAuthTokenEntity.serializer(),
            networkConfiguration.json
        )
        // The repository receives both the network source and the cache, plus the client
        // credentials, and serves as both the get and the put side below.
        val repository = OAuthTokenRepository(
            networkDataSource = source,
            getStorageDataSource = cacheSQLStorageDataSource,
            putStorageDataSource = cacheSQLStorageDataSource,
            userApiClient = userApiClient,
            clientId = oAuthClientId,
            clientSecret = oAuthClientSecret
        )
        // Results are mapped from OAuthTokenEntity to OAuthToken. The input side uses VoidMapper
        // rather than the token-to-entity mapper that saveAuthTokenInteractor uses, and deletion
        // goes to the cache only.
        RepositoryMapper(
            repository,
            repository,
            cacheSQLStorageDataSource.toDeleteRepository(),
            oauthTokenEntityToOauthTokenMapper,
            VoidMapper()
        )
    }

    /**
     * Hands the client credentials to the interactor together with a new put interactor over the
     * shared repository.
     */
    override fun getClientOAuthTokenInteractor() = GetClientOAuthTokenInteractor(
        coroutineContext = coroutineDispatcher,
        userApiClient = userApiClient,
        clientId = oAuthClientId,
        clientSecret = oAuthClientSecret,
        putToken = oauthTokenRepository.toPutInteractor(coroutineDispatcher)
    )

    /**
     * Returned as the interface type while constructing the default implementation, which reads
     * through the shared repository's get path.
     */
    override fun getUserOAuthTokenInteractor(): GetUserOAuthTokenInteractor = GetUserOAuthTokenDefaultInteractor(
        coroutineContext = coroutineDispatcher,
        getToken = oauthTokenRepository.toGetInteractor(coroutineDispatcher)
    )

    /**
     * Deletion reaches only the SQL cache, because the repository's delete side was built from the
     * cache source.
     */
    override fun deleteUserOAuthTokenInteractor() = DeleteUserOAuthTokenInteractor(
        coroutineContext = coroutineDispatcher,
        deleteToken = oauthTokenRepository.toDeleteInteractor(coroutineDispatcher)
    )

    /**
     * Combines the repository put path and the credentials with a guest user token interactor,
     * which is requested from guestUserTokenComponent anew on each call.
     */
    override fun loginUserInteractor() = LoginUserInteractor(
        coroutineContext = coroutineDispatcher,
        userApiClient = userApiClient,
        clientId = oAuthClientId,
        clientSecret = oAuthClientSecret,
        putInteractor = oauthTokenRepository.toPutInteractor(coroutineDispatcher),
        getGuestUserTokenInteractor = guestUserTokenComponent.getGuestUserTokenInteractor(),
        logger = logger
    )

    /**
     * Builds a separate repository over the cache alone, so saving writes straight into storage
     * without the network source. Here the token-to-entity mapper supplies the input conversion.
     */
    override fun saveAuthTokenInteractor() = SaveAuthTokenInteractor(
        coroutineContext = coroutineDispatcher,
        putInteractor = RepositoryMapper(
            cacheSQLStorageDataSource.toGetRepository(),
            cacheSQLStorageDataSource.toPutRepository(),
            cacheSQLStorageDataSource.toDeleteRepository(),
            oauthTokenEntityToOauthTokenMapper,
            oauthTokenToOAuthTokenEntityMapper
        ).toPutInteractor(coroutineDispatcher),
        logger = logger
    )
}
