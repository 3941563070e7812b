/*
 * Sets the access code on the cached user analytics model. It reads the current model through the
 * Get interactor, copies it with the new access code and writes it back under the same key. Other
 * fields keep the values the read returned.
 */
package org.calvavex.core.analytics.domain.interactors

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import org.calvavex.core.analytics.data.query.UserInfoAnalyticsModelQuery
import org.calvavex.core.analytics.domain.model.UserInfoAnalyticsModel
import kotlin.coroutines.CoroutineContext

class PutAnalyticsAccessCodeInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserInfoAnalyticsInteractor: GetUserInfoAnalyticsInteractor,
    private val putUserInfoAnalyticsInteractor: PutInteractor<UserInfoAnalyticsModel>
) {
    suspend operator fun invoke(accessCode: String) {
        withContext(coroutineContext) {
            // When nothing is cached, this is the all-empty default, so the first call creates the
            // entry with only the access code set.
            getUserInfoAnalyticsInteractor().let {
                val updated = it.copy(accessCode = accessCode)
                putUserInfoAnalyticsInteractor(updated, UserInfoAnalyticsModelQuery(), CacheOperation())
            }
        }
    }
}
