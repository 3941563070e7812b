/*
 * Exposes the user-preferences operations: a property for reading preferences and factory methods
 * for the sync and update interactors, which UserPreferencesDefaultModule builds from one shared
 * repository.
 */
package org.calvavex.usersdk.userPreferences

import org.calvavex.usersdk.userPreferences.domain.interactor.GetUserPreferencesInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.SyncUserPreferencesInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.UpdateUserPreferencesInteractor

interface UserPreferencesComponent {

    val userPreferencesInteractor: GetUserPreferencesInteractor

    fun syncUserPreferencesInteractor(): SyncUserPreferencesInteractor

    fun updateUserPreferencesInteractor(): UpdateUserPreferencesInteractor
}
