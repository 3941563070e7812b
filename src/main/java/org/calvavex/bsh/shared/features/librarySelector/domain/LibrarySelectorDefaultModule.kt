/*
 * Implements LibrarySelectorComponent by assembling a GetUserLibrariesInteractor from the
 * dispatcher, the logger, and interactors taken from the user-unlocks, organizations and
 * experience components. The module keeps no state beyond its constructor dependencies.
 */
package org.calvavex.bsh.shared.features.librarySelector.domain

import com.melreria.kotlin.common.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.bsh.shared.features.librarySelector.domain.interactor.GetUserLibrariesInteractor
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.organizations.OrganizationsComponent
import org.calvavex.usersdk.userUnlocks.UserUnlocksComponent

class LibrarySelectorDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val userUnlocksComponent: UserUnlocksComponent,
    private val organizationsComponent: OrganizationsComponent,
    private val experienceComponent: ExperienceComponent,
    private val logger: Logger
) : LibrarySelectorComponent {

    /**
     * This is a getter, not a stored value, so every read builds a new interactor and asks the
     * components for their interactors again; callers that want one instance should keep the
     * result.
     */
    override val userLibrariesInteractor: GetUserLibrariesInteractor
        get() = GetUserLibrariesInteractor(
            coroutineDispatcher,
            userUnlocksComponent.getUserUnlocksInteractor(),
            organizationsComponent.projectInteractor,
            organizationsComponent.siteInteractor,
            experienceComponent.userInfoInteractor,
            logger
        )
}
