/*
 * Saves edited preferences to the main source and returns the value given back by the put. Before
 * saving, it copies the preferences with synchronization set to false, which leaves the caller's
 * object unchanged.
 */
package org.calvavex.usersdk.userPreferences.domain.interactor

import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.domain.interactor.PutInteractor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import org.calvavex.usersdk.userPreferences.domain.model.UserPreferences
import org.calvavex.usersdk.userPreferences.domain.query.UserPreferencesQuery

class UpdateUserPreferencesInteractor(private val coroutineContext: CoroutineContext,
                                               private val updateUserPreferencesInteractor: PutInteractor<UserPreferences>) {
    /**
     * Nothing is caught here, so any failure from the put propagates to the caller.
     */
    suspend operator fun invoke(userId: String, userPreferences: UserPreferences): UserPreferences = withContext(coroutineContext) {
        val copyUserPreferences = userPreferences.copy(synchronization = false)
        updateUserPreferencesInteractor(
                value = copyUserPreferences,
                query = UserPreferencesQuery.Put(userId, copyUserPreferences), operation = MainOperation)
    }
}
