/*
 * Finds the user's preferred grade. It loads user info, the user, that user's stored preferences
 * for the project and optional site, and the full grade list, then matches the stored grade id
 * against that list.
 */
package org.calvavex.core.userPreferences.domain.interactor.grade

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.grades.domain.interactor.GetGradesInteractor
import org.calvavex.librissdk.grades.domain.model.Grade
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.GetUserPreferencesInteractor

class GetPreferredGradeInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserInteractor: GetUserInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val getUserPreferencesInteractor: GetUserPreferencesInteractor,
    private val getGradesInteractor: GetGradesInteractor,
    private val logger: Logger
) {

    /**
     * Returns null when no grade id is stored or when no grade in the list matches it; every
     * lookup runs before that check, so a failing lookup fails the call either way.
     */
    suspend operator fun invoke(): Grade? = withContext(coroutineContext) {
        val userInfo = getUserInfoInteractor()
        val user = getUserInteractor(CacheOperation())
        val userPreferences = getUserPreferencesInteractor(userId = user.id, projectId = userInfo.project.id.toLong(), siteId = userInfo.site?.id?.toLong())

        val grades = getGradesInteractor()

        if (userPreferences.gradeId == null) return@withContext null

        // Matching is by text: a grade with id 7 matches a stored gradeId of "7".
        return@withContext grades.find { it.id.toString() == userPreferences.gradeId }
    }

}
