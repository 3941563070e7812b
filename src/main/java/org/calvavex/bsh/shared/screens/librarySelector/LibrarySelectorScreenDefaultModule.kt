/*
 * Wires up the library selector screen by holding the feature components it needs. On each call it
 * builds a new LibrarySelectorDefaultPresenter from interactors taken from those components. The
 * view is wrapped in a PresenterViewHolder, so the presenter reaches it through that holder and
 * not by a direct reference. Whether two presenters share interactor instances depends on how each
 * component hands them out.
 */
package org.calvavex.bsh.shared.screens.librarySelector

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.currentLibrary.CurrentLibraryComponent
import org.calvavex.bsh.shared.features.librarySelector.domain.LibrarySelectorComponent
import org.calvavex.bsh.shared.features.user.BSHUserComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class LibrarySelectorScreenDefaultModule(
    private val librarySelectorComponent: LibrarySelectorComponent,
    private val currentLibraryComponent: CurrentLibraryComponent,
    private val bshUserComponent: BSHUserComponent,
    private val experienceComponent: ExperienceComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val logger: Logger,
) : LibrarySelectorScreenComponent {
    override fun presenter(view: LibrarySelectorPresenter.View): LibrarySelectorPresenter {
        // Some interactors are read as properties, and others come from function calls such as
        // updateProjectInteractor() and getBrandingInteractor(). Both user info and branding are
        // taken from experienceComponent.
        return LibrarySelectorDefaultPresenter(
            view = PresenterViewHolder(view),
            getUserLibrariesInteractor = librarySelectorComponent.userLibrariesInteractor,
            getCurrentLibraryInteractor = currentLibraryComponent.currentLibraryInteractor,
            updateProjectInteractor = bshUserComponent.updateProjectInteractor(),
            getUserInfoInteractor = experienceComponent.userInfoInteractor,
            logger = logger,
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor()
        )
    }
}
