package org.calvavex.usersdk.auth.data

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.data.repository.GetRepository
import com.melreria.kotlin.data.repository.PutRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.calvavex.usersdk.auth.data.entity.OAuthTokenEntity
import org.calvavex.usersdk.auth.data.query.OAuthQuery

/**
 * Reads tokens from the storage only; the user's token, once it has less than a minute left (sent
 * later, it could reach the server expired), is first refreshed with its refresh token, one caller
 * at a time. A put sends the OAuth query (its body carries the credentials) and stores the token
 * the network answers under the query's key, so OAuthQuery.UserToken reads back the token of the
 * last login.
 */
class OAuthTokenRepository(
    private val networkDataSource: PutDataSource<OAuthTokenEntity>,
    private val getStorageDataSource: GetDataSource<OAuthTokenEntity>,
    private val putStorageDataSource: PutDataSource<OAuthTokenEntity>,
    private val userApiClient: String,
    private val clientId: String,
    private val clientSecret: String,
) : GetRepository<OAuthTokenEntity>, PutRepository<OAuthTokenEntity> {

    private val refreshing = Mutex()

    override suspend fun get(query: Query, operation: Operation): OAuthTokenEntity = refreshing.withLock {
        val token = getStorageDataSource.get(query)
        val refreshToken = token.refreshToken
        if (query != OAuthQuery.UserToken || refreshToken == null || System.currentTimeMillis() < token.receivedAt + (token.expiresIn - 60) * 1000) token
        else put(OAuthQuery.RefreshToken(userApiClient, clientId, clientSecret, refreshToken), null, operation)
    }

    override suspend fun getAll(query: Query, operation: Operation): List<OAuthTokenEntity> =
        getStorageDataSource.getAll(query)

    override suspend fun put(query: Query, value: OAuthTokenEntity?, operation: Operation): OAuthTokenEntity =
        putStorageDataSource.put(query, networkDataSource.put(query, value))

    override suspend fun putAll(query: Query, value: List<OAuthTokenEntity>?, operation: Operation): List<OAuthTokenEntity> =
        putStorageDataSource.putAll(query, networkDataSource.putAll(query, value))
}
