/*
 * Works out which Experience the app is in by loading the user through GetUserInteractor with a
 * CacheOperation on the injected coroutine context, then mapping the type of the user's current
 * unlock code to an Experience variant.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.experience.domain.model.Experience
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock

class GetCurrentExperienceInteractor(
        private val coroutineContext: CoroutineContext,
        private val getUserInteractor: GetUserInteractor
) {

    suspend operator fun invoke(): Experience = withContext(coroutineContext) {
        val user = getUserInteractor.invoke(CacheOperation())
        // When the user has no current unlock code, the safe call gives null and the null branch
        // picks Experience.Default, the same result as a DEFAULT_PROJECT unlock.
        when (user.currentUnlockCode?.type) {
            Unlock.UnlockType.DEFAULT_PROJECT -> Experience.Default
            Unlock.UnlockType.DEEP_LINK       -> Experience.DeepLink
            Unlock.UnlockType.ACCESS_CODE     -> Experience.AccessCode
            null                              -> Experience.Default
        }
    }
}
