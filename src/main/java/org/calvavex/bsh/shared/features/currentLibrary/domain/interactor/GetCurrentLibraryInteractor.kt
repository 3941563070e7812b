/*
 * Builds a CurrentLibrary snapshot from three lookups. User info supplies the project and site,
 * user unlocks decide whether navigation is allowed, and the current experience decides whether
 * this is the default library.
 */
package org.calvavex.bsh.shared.features.currentLibrary.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.currentLibrary.domain.model.CurrentLibrary
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetCurrentExperienceInteractor
import org.calvavex.bsh.shared.features.experience.domain.model.Experience
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.usersdk.userUnlocks.domain.interactor.GetUserUnlocksInteractor

class GetCurrentLibraryInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val getCurrentExperienceInteractor: GetCurrentExperienceInteractor,
    private val getUserUnlocksInteractor: GetUserUnlocksInteractor,
    private val logger: Logger,
) {

    private val tag = "GetCurrentLibraryInteractor"


    /**
     * The three calls run one after another inside the injected context. None of them is caught
     * here, so a failure in any of them reaches the caller.
     */
    suspend operator fun invoke(): CurrentLibrary = withContext(coroutineContext) {
        val userInfo = getUserInfoInteractor()
        val userUnlocks = getUserUnlocksInteractor()
        // Any unlock at all enables navigation, while an empty result gives false.
        val allowNavigation = !userUnlocks.isEmpty()

        val currentExperience = getCurrentExperienceInteractor()

        // isDefault is true only for the Experience.Default case, and site is passed through
        // unchanged, including null.
        CurrentLibrary(
            project = userInfo.project,
            site = userInfo.site,
            allowNavigation = allowNavigation,
            isDefault = currentExperience is Experience.Default,
        )
    }
}
