/*
 * Builds the grade selector presenter from feature components passed in at construction. Each
 * presenter() call wraps the given view in a PresenterViewHolder and makes a new
 * GradeSelectorDefaultPresenter. Most dependencies are read as properties of their component.
 * Branding, grade updates and screen tracking come from function calls, which run again on every
 * presenter() call.
 */
package org.calvavex.bsh.shared.screens.gradeSelector

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.core.countryDetection.CountryDetectionComponent
import org.calvavex.core.userPreferences.UserPreferencesCoreComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.grades.GradesComponent

internal class GradeSelectorScreenDefaultModule(
    private val logger: Logger,
    private val experienceComponent: ExperienceComponent,
    private val gradesComponent: GradesComponent,
    private val userPreferencesCoreComponent: UserPreferencesCoreComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val countryDetectionComponent: CountryDetectionComponent,
) : GradeSelectorScreenComponent {

    override fun presenter(view: GradeSelectorPresenter.View): GradeSelectorPresenter {
        // The countryCodeInteractor passed here is the one the presenter calls when it builds each
        // SelectedGrade event.
        return GradeSelectorDefaultPresenter(
            view = PresenterViewHolder(view = view),
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            analytics = analyticsComponent.analytics,
            countryCodeInteractor = countryDetectionComponent.countryCodeInteractor,
            getGradesInteractor = gradesComponent.gradesInteractor,
            getPreferredGradeInteractor = userPreferencesCoreComponent.preferredGradeInteractor,
            updatePreferredGradeInteractor = userPreferencesCoreComponent.updatePreferredGradeInteractor(),
            logger = logger,
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
        )
    }
}
