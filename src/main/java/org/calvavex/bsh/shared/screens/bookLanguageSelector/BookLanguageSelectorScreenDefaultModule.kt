/*
 * Builds the picker presenter from shared components. Each call wraps the given view in a new
 * PresenterViewHolder and hands the presenter its dependencies. Branding comes from the experience
 * component, and the available language list comes from the books-language component. Reading and
 * writing the preferred language come from the user-preferences component, while analytics and
 * screen tracking come from the analytics component.
 */
package org.calvavex.bsh.shared.screens.bookLanguageSelector

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.core.userPreferences.UserPreferencesCoreComponent
import org.calvavex.librissdk.booksLanguage.BooksLanguageComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class BookLanguageSelectorScreenDefaultModule(
    private val logger: Logger,
    private val experienceComponent: ExperienceComponent,
    private val booksLanguageComponent: BooksLanguageComponent,
    private val userPreferencesCoreComponent: UserPreferencesCoreComponent,
    private val analyticsComponent: AnalyticsComponent,
) : BookLanguageSelectorScreenComponent {

    /**
     * A new presenter is built on every call and none is kept, so each view gets its own initial
     * and selected language state.
     */
    override fun presenter(view: BookLanguageSelectorPresenter.View): BookLanguageSelectorPresenter = BookLanguageSelectorDefaultPresenter(
        view = PresenterViewHolder(view),
        logger = logger,
        getBrandingInteractor = experienceComponent.getBrandingInteractor(),
        analytics = analyticsComponent.analytics,
        getBookLanguagesInteractor = booksLanguageComponent.bookLanguagesInteractor,
        getPreferredBookLanguageInteractor = userPreferencesCoreComponent.getPreferredLanguageInteractor(),
        updatePreferredBookLanguageInteractor = userPreferencesCoreComponent.updatePreferredLanguageInteractor(),
        trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
    )
}
