/*
 * Updates the user's avatar and then saves a new survey, running both steps on the injected
 * coroutine context. Between the two, it reads the stored user. If that user already has a survey,
 * its birth-year and terms-accepted answers are copied into the new survey so they are not
 * overwritten. The avatar update always runs first, whichever branch is taken.
 */
package org.calvavex.bsh.shared.features.user.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.UpdateUserAvatarInteractor
import org.calvavex.usersdk.user.domain.interactor.UpdateUserBookSmartSurveyInteractor

class CompleteSurveyInteractor(
    private val coroutineContext: CoroutineContext,
    private val updateUserAvatarInteractor: UpdateUserAvatarInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val updateUserBookSmartSurveyInteractor: UpdateUserBookSmartSurveyInteractor,
) {

    suspend operator fun invoke(avatar: Avatar, survey: BookSmartSurvey) {
        withContext(coroutineContext) {
            updateUserAvatarInteractor(avatar.id)

            // Reads the user with a default CacheOperation; only its existing survey is used.
            val existingUser = getUserInteractor(CacheOperation())

            // Keep the COPPA answers already stored on the user's survey
            existingUser.bookSmartSurvey?.let { existingSurvey ->
                val newSurvey = survey.copy(
                    coppaYearBirth = existingSurvey.coppaYearBirth,
                    coppaTermsAccepted = existingSurvey.coppaTermsAccepted
                )

                // Returning here skips the plain update below, so the survey is saved exactly
                // once.
                return@withContext updateUserBookSmartSurveyInteractor(newSurvey)
            }

            // Reached only when the user has no stored survey; the incoming survey is saved
            // unchanged.
            updateUserBookSmartSurveyInteractor(survey)
        }
    }
}
