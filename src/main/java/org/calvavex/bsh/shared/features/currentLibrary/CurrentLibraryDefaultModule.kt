/*
 * Wires GetCurrentLibraryInteractor from the coroutine context, the logger, and interactors taken
 * from the experience, current-experience and user-unlocks components.
 */
package org.calvavex.bsh.shared.features.currentLibrary

import com.melreria.kotlin.common.logger.Logger
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.currentLibrary.domain.interactor.GetCurrentLibraryInteractor
import org.calvavex.bsh.shared.features.experience.CurrentExperienceComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.userUnlocks.UserUnlocksComponent

class CurrentLibraryDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val currentExperienceComponent: CurrentExperienceComponent,
    private val experienceComponent: ExperienceComponent,
    private val userUnlocksComponent: UserUnlocksComponent,
    private val logger: Logger,
) : CurrentLibraryComponent {

    /**
     * Because this is a custom getter, each access builds a new interactor and asks
     * currentExperienceComponent and userUnlocksComponent for their interactors again; this module
     * caches nothing.
     */
    override val currentLibraryInteractor: GetCurrentLibraryInteractor
        get() = GetCurrentLibraryInteractor(
            coroutineContext,
            experienceComponent.userInfoInteractor,
            currentExperienceComponent.getCurrentExperienceInteractor(),
            userUnlocksComponent.getUserUnlocksInteractor(),
            logger,
        )
}
