/*
 * Tests OAuthTokenRepository over in-memory doubles. A map-backed storage serves both reads and
 * writes, and a network source answers every put with a fixed fresh token while recording the
 * query it got. The tests show when reading the user token triggers a refresh request, what that
 * request carries, and that its result replaces the stored token.
 */
package org.calvavex.usersdk.auth.data

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.datasource.network.NetworkQuery
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.data.query.Query
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.calvavex.usersdk.auth.data.entity.OAuthTokenEntity
import org.calvavex.usersdk.auth.data.query.OAuthQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OAuthTokenRepositoryTest {
    private val stored = mutableMapOf<String, OAuthTokenEntity>()
    private val sent = mutableListOf<Query>()

    private val storage = object : GetDataSource<OAuthTokenEntity>, PutDataSource<OAuthTokenEntity> {
        // getValue throws for a key the test never stored, so a read under an unexpected key fails
        // the test.
        override suspend fun get(query: Query) = stored.getValue((query as KeyQuery).key)
        override suspend fun getAll(query: Query) = listOf(get(query))
        override suspend fun put(query: Query, value: OAuthTokenEntity?) = value!!.also { stored[(query as KeyQuery).key] = it }
        override suspend fun putAll(query: Query, value: List<OAuthTokenEntity>?) = value!!
    }
    private val network = object : PutDataSource<OAuthTokenEntity> {
        // The recorded query is what the refresh test inspects for the request body.
        override suspend fun put(query: Query, value: OAuthTokenEntity?) = OAuthTokenEntity("new", "Bearer", 3600, "r2").also { sent += query }
        override suspend fun putAll(query: Query, value: List<OAuthTokenEntity>?) = error("not sent")
    }
    /**
     * The last two values are the client id and secret the refresh body is expected to carry.
     */
    private val repository = OAuthTokenRepository(network, storage, storage, "readtokids", "the-client", "the-secret")

    /**
     * With an expiry of 3600 s, receivedAt is moved back so that secondsLeft remain. For example,
     * 50 gives receivedAt = now − 3,550,000 ms.
     */
    private fun token(secondsLeft: Long, refreshToken: String? = "r1") =
        OAuthTokenEntity("old", "Bearer", 3600, refreshToken, receivedAt = System.currentTimeMillis() - (3600 - secondsLeft) * 1000)

    private fun userToken() = runBlocking { repository.get(OAuthQuery.UserToken, MainOperation) }

    @Test
    fun theUserTokenIsRefreshedWithTheClientSecretOnceItHasLessThanAMinuteLeft() {
        // 120 s left is above the one-minute threshold, so the stored token is returned and
        // nothing is sent.
        stored["worldreader"] = token(secondsLeft = 120)
        assertEquals("old", userToken().accessToken)
        assertTrue(sent.isEmpty())

        stored["worldreader"] = token(secondsLeft = 50)
        assertEquals("new", userToken().accessToken)
        assertEquals("new", stored.getValue("worldreader").accessToken)
        // single() also asserts that exactly one request went out.
        val body = Json.parseToJsonElement((sent.single() as NetworkQuery).method.body!!).jsonObject
        assertEquals(
            mapOf("grant_type" to "refresh_token", "client_id" to "the-client", "client_secret" to "the-secret", "refresh_token" to "r1"),
            body.mapValues { it.value.jsonPrimitive.content }
        )
    }

    @Test
    fun tokensWithoutARefreshTokenOrUnderOtherKeysAreReadAsStored() {
        // Without a refresh token, even an expired user token is returned as stored.
        stored["worldreader"] = token(secondsLeft = 0, refreshToken = null)
        assertEquals("old", userToken().accessToken)
        // A token under any other key is not refreshed, even with zero seconds left and a refresh
        // token.
        stored["YOUR_CLIENT_SECRET"] = token(secondsLeft = 0)
        assertEquals("old", runBlocking { repository.get(KeyQuery("YOUR_CLIENT_SECRET"), MainOperation) }.accessToken)
        assertTrue(sent.isEmpty())
    }
}
