/*
 * Sends a user's book smart survey to the server and then writes it into the cached user. The
 * survey is mapped to an entity and passed with the API client value and token interactor into
 * UpdateUserBooksmartSurveyQuery, which putInteractor runs with a null first argument. The cache
 * update starts only after the put returns, so a put that throws skips it. In updateStoredUser any
 * exception is swallowed, so a failed read or save never fails the call.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.bookSmartSurvey.data.entity.BookSmartSurveyEntity
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey
import org.calvavex.usersdk.user.data.query.UpdateUserBooksmartSurveyQuery

class UpdateUserBookSmartSurveyInteractor(
    private val coroutineContext: CoroutineContext,
    private val userApiClient: String,
    private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    private val putInteractor: PutInteractor<Unit>,
    private val saveUserInteractor: SaveUserInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val mapper: Mapper<BookSmartSurvey, BookSmartSurveyEntity>,
    private val logger: Logger,
) {
    suspend operator fun invoke(bookSmartSurvey: BookSmartSurvey) {
        // Both the server put and the cache update run on the injected coroutine context.
        withContext(coroutineContext) {
            putInteractor.invoke(
                null,
                UpdateUserBooksmartSurveyQuery(
                    userApiClient,
                    getUserOAuthTokenInteractor,
                    mapper.map(bookSmartSurvey)
                )
            )

            // Update the stored user
            updateStoredUser(bookSmartSurvey)
        }
    }

    suspend fun updateStoredUser(bookSmartSurvey: BookSmartSurvey) {
        try {
            val storedUser = getUserInteractor.invoke(CacheOperation())
            // copy keeps every other field of the cached user and replaces only bookSmartSurvey.
            val updatedUser = storedUser.copy(bookSmartSurvey = bookSmartSurvey)
            saveUserInteractor.invoke(updatedUser)
        } catch (e: Exception) {
            // The stored user is left unchanged when it can't be read or saved
        }
    }
}
