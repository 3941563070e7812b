/*
 * Exposes one repository mapper as the preferences repository, with reads passed straight through.
 * Puts accept only UserPreferencesQuery.Put. A cache put stores the query's preferences. A main
 * put writes through the mapper's main operation, then caches the result marked synchronized, and
 * falls back to a plain cache write if that throws.
 */
package org.calvavex.usersdk.userPreferences.data.repository

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.data.repository.GetRepository
import com.melreria.kotlin.data.repository.PutRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.error.OperationNotSupportedException

import org.calvavex.usersdk.userPreferences.data.entity.UserPreferencesEntity
import org.calvavex.usersdk.userPreferences.domain.model.UserPreferences
import org.calvavex.usersdk.userPreferences.domain.query.UserPreferencesQuery

class UserPreferencesRepository(
    private val cacheRepository: RepositoryMapper<UserPreferencesEntity, UserPreferences>
) : GetRepository<UserPreferences>, PutRepository<UserPreferences> {

    /**
     * The main write passes no value, only the query. Its result is copied with synchronization
     * set to true, and that copy is cached and returned.
     */
    private suspend fun saveNetworkThenCache(query: UserPreferencesQuery): UserPreferences {
        val networkResponse = cacheRepository.put(query, null, MainOperation)
        val userPreferences = networkResponse.copy(synchronization = true)

        return cacheRepository.put(query, userPreferences, CacheOperation())
    }

    /**
     * Writes put.userPreferences, so the preferences argument given to put() is never used.
     */
    private suspend fun updateCache(put: UserPreferencesQuery.Put): UserPreferences {
        return cacheRepository.put(
            put,
            put.userPreferences,
            CacheOperation()
        )
    }

    override suspend fun get(query: Query, operation: Operation): UserPreferences {
        return cacheRepository.get(query, operation)
    }

    override suspend fun getAll(query: Query, operation: Operation): List<UserPreferences> {
        return cacheRepository.getAll(query, operation)
    }

    override suspend fun put(
        query: Query,
        preferences: UserPreferences?,
        operation: Operation
    ): UserPreferences {
        // After this check, the smart cast lets query be handed to both helpers as a Put.
        if (query !is UserPreferencesQuery.Put)
            throw IllegalArgumentException("Query must be a UserPreferencesQuery")

        return when (operation) {
            is CacheOperation -> updateCache(query)
            // Falls back to the cache when the network save fails
            is MainOperation -> try {
                saveNetworkThenCache(query)
            } catch (e: Exception) {
                // Also reached when the second, cache step of the main path fails, so the query's
                // own value is cached instead.
                updateCache(query)
            }
            else -> throw OperationNotSupportedException()
        }
    }

    override suspend fun putAll(
        query: Query,
        list: List<UserPreferences>?,
        operation: Operation
    ): List<UserPreferences> = TODO()
}
