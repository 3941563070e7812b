/*
 * Finds the user's preferred content language by combining the session info, the cached user, that
 * user's stored preferences and the list of book languages. The one suspend invoke makes these
 * calls in order inside the injected coroutine context, because the preferences lookup needs ids
 * from the first two results.
 */
package org.calvavex.core.userPreferences.domain.interactor.language

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.librissdk.books.domain.interactor.GetBookLanguagesInteractor
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.GetUserPreferencesInteractor

class GetPreferredBookLanguageInteractor(private val coroutineContext: CoroutineContext,
                                         private val getUserInteractor: GetUserInteractor,
                                         private val getUserInfoInteractor: GetUserInfoInteractor,
                                         private val getUserPreferencesInteractor: GetUserPreferencesInteractor,
                                         private val getBookLanguagesInteractor: GetBookLanguagesInteractor,
                                         private val logger: Logger) {

    suspend operator fun invoke(): Language? = withContext(coroutineContext) {
        val info = getUserInfoInteractor()
        val user = getUserInteractor(CacheOperation())
        // The project id is always passed, while the site id is passed as null when the info has
        // no site.
        val userPreferences = getUserPreferencesInteractor(user.id, info.project.id.toLong(), info.site?.id?.toLong())
        val languages = getBookLanguagesInteractor()

        // Returns null when no code is stored, or when no listed language has a code equal to the
        // stored one; otherwise the first match in the list is returned.
        if (userPreferences.contentLanguageIso3 != null) languages.find { it.code == userPreferences.contentLanguageIso3 } else null
    }
}
