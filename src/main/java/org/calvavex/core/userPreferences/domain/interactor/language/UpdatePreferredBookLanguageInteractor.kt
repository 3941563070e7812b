/*
 * Saves a new preferred content language for the current user. It reads the session info and the
 * cached user, loads that user's current preferences, then writes back a copy in which only the
 * language code changes. The steps must run in this order because the update is built from the
 * fetched preferences.
 */
package org.calvavex.core.userPreferences.domain.interactor.language

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.GetUserPreferencesInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.UpdateUserPreferencesInteractor

class UpdatePreferredBookLanguageInteractor(private val coroutineContext: CoroutineContext,
                                            private val getUserInteractor: GetUserInteractor,
                                            private val getUserInfoInteractor: GetUserInfoInteractor,
                                            private val updateUserPreferencesInteractor: UpdateUserPreferencesInteractor,
                                            private val getUserPreferencesInteractor: GetUserPreferencesInteractor,
                                            private val logger: Logger) {

    suspend operator fun invoke(language: Language?): Language? = withContext(coroutineContext) {
        val info = getUserInfoInteractor()
        val user = getUserInteractor(CacheOperation())
        val userPreferences = getUserPreferencesInteractor(user.id, info.project.id.toLong(), info.site?.id?.toLong())

        // A null language is written as an empty code rather than null, which clears the stored
        // field; every other preference keeps its fetched value.
        updateUserPreferencesInteractor(user.id, userPreferences.copy(contentLanguageIso3 = language?.code ?: ""))

        // Returns the argument as given, not a value read back after the update.
        language
    }
}
