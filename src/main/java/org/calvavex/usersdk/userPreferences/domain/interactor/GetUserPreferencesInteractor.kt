/*
 * Loads a user's preferences for a project and optional site through a cache-sync get. When
 * nothing is found, it builds a default object, writes it to the cache only and returns it.
 */
package org.calvavex.usersdk.userPreferences.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.error.DataNotFoundException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import org.calvavex.usersdk.userPreferences.domain.model.UserPreferences
import org.calvavex.usersdk.userPreferences.domain.query.UserPreferencesQuery

class GetUserPreferencesInteractor(private val coroutineContext: CoroutineContext,
                                            private val getUserPreferencesInteractor: GetInteractor<UserPreferences>,
                                            private val putUserPreferencesInteractor: PutInteractor<UserPreferences>) {

    /**
     * Runs on the injected context. Only DataNotFoundException is caught, so any other failure
     * from the get, or from the fallback put, reaches the caller.
     */
    suspend operator fun invoke(userId: String, projectId: Long, siteId: Long?): UserPreferences = withContext(coroutineContext) {
        try {
            val query = UserPreferencesQuery.Get(userId, projectId, siteId)
            getUserPreferencesInteractor(query, CacheSyncOperation())
        } catch (dataNotFoundException: DataNotFoundException) {
            // No stored preferences yet: create default ones and keep them in the cache
            val entity = UserPreferences(userId, projectId, siteId, synchronization = true)
            // The put's result is discarded; the locally built entity is what the caller receives.
            putUserPreferencesInteractor(query = UserPreferencesQuery.Put(userId, entity), operation = CacheOperation())
            entity
        }
    }
}
