/*
 * Stores a new preferred grade. It reads the user's current preferences for the project and
 * optional site, replaces only the grade id, and writes the whole record back for that user.
 */
package org.calvavex.core.userPreferences.domain.interactor.grade

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.grades.domain.model.Grade
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.GetUserPreferencesInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.UpdateUserPreferencesInteractor

class UpdatePreferredGradeInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserInteractor: GetUserInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val updateUserPreferencesInteractor: UpdateUserPreferencesInteractor,
    private val getUserPreferencesInteractor: GetUserPreferencesInteractor,
    private val logger: Logger

) {

    /**
     * Returns the grade it was given, not a value read back after the write.
     */
    suspend operator fun invoke(grade: Grade?): Grade? = withContext(coroutineContext) {

        val userInfo = getUserInfoInteractor()
        val user = getUserInteractor(CacheOperation())
        val userPreferences = getUserPreferencesInteractor(userId = user.id, projectId = userInfo.project.id.toLong(), siteId = userInfo.site?.id?.toLong())

        // Copying keeps the other stored preferences; grade id 7 is saved as "7", and a null grade
        // is saved as an empty string instead of null.
        val userPreferencesUpdated = userPreferences.copy(gradeId = grade?.id?.toString() ?: "")

        updateUserPreferencesInteractor(user.id, userPreferencesUpdated)

        return@withContext grade
    }

}
