package org.calvavex.usersdk.auth.data

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.datasource.network.PutNetworkDataSource
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.data.repository.GetRepository
import com.melreria.kotlin.data.repository.PutRepository
import org.calvavex.usersdk.auth.data.entity.OAuthTokenEntity

/**
 * Reads tokens from the storage only. A put sends the OAuth query (its body carries the
 * credentials) and stores the token the network answers under the query's key, so
 * OAuthQuery.UserToken reads back the token of the last login.
 */
class OAuthTokenRepository(
    private val networkDataSource: PutNetworkDataSource<OAuthTokenEntity>,
    private val getStorageDataSource: GetDataSource<OAuthTokenEntity>,
    private val putStorageDataSource: PutDataSource<OAuthTokenEntity>,
    @Suppress("UNUSED_PARAMETER") userApiClient: String,
) : GetRepository<OAuthTokenEntity>, PutRepository<OAuthTokenEntity> {

    override suspend fun get(query: Query, operation: Operation): OAuthTokenEntity =
        getStorageDataSource.get(query)

    override suspend fun getAll(query: Query, operation: Operation): List<OAuthTokenEntity> =
        getStorageDataSource.getAll(query)

    override suspend fun put(query: Query, value: OAuthTokenEntity?, operation: Operation): OAuthTokenEntity =
        putStorageDataSource.put(query, networkDataSource.put(query, value))

    override suspend fun putAll(query: Query, value: List<OAuthTokenEntity>?, operation: Operation): List<OAuthTokenEntity> =
        putStorageDataSource.putAll(query, networkDataSource.putAll(query, value))
}
