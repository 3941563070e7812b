/*
 * Builds a book-detail deep link string, with all the work running on the injected coroutine
 * context. It reads the current experience first and fetches user info only when that experience
 * is not the default. It then reads the configured locale and passes the book id, version,
 * language code and optional user info to the link creator, which produces the returned string.
 */
package org.calvavex.bsh.shared.features.deepLink.domain.interactor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetAppConfiguredLocaleInteractor
import org.calvavex.bsh.shared.features.deepLink.helper.DeepLinkCreator
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetCurrentExperienceInteractor
import org.calvavex.bsh.shared.features.experience.domain.model.Experience
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.experience.domain.model.UserInfo

class CreateBookDeepLinkInteractor(
    private val coroutineContext: CoroutineContext,
    private val getCurrentExperienceInteractor: GetCurrentExperienceInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val getAppConfiguredLocaleInteractor: GetAppConfiguredLocaleInteractor,
    private val deepLinkCreator: DeepLinkCreator
) {
    /**
     * Callable as interactor(bookId, bookVersion). Because the whole body is wrapped in
     * withContext, every interactor call and the link creation run on the injected context.
     */
    suspend operator fun invoke(
        bookId: String,
        bookVersion: String
    ): String = withContext(coroutineContext) {
        val currentExperience: Experience = getCurrentExperienceInteractor()
        // User info is only attached outside the default experience
        val userInfo: UserInfo? = if (currentExperience == Experience.Default) {
            null
        } else {
            getUserInfoInteractor()
        }

        // Only the language part of the locale goes into the link, not the country or other parts.
        val locale = getAppConfiguredLocaleInteractor()

        deepLinkCreator.createBookDetailLink(
            bookId,
            bookVersion,
            locale.language,
            userInfo
        )
    }
}
