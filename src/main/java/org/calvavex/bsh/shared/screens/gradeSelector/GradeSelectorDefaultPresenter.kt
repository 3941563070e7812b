/*
 * Runs the grade picker screen. On load it fetches the grade list and the stored preferred grade,
 * then passes both to the view. When the user picks a grade, it saves that grade, sends analytics
 * for it, and tells the view the save is done. Picking all grades saves null instead and sends no
 * analytics. Each action runs in its own coroutine on the inherited job plus the Main dispatcher.
 * Every view callback goes through the holder's get(), and when that returns null the callback is
 * skipped.
 */
package org.calvavex.bsh.shared.screens.gradeSelector

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.SelectedGrade
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor
import org.calvavex.core.userPreferences.domain.interactor.grade.GetPreferredGradeInteractor
import org.calvavex.core.userPreferences.domain.interactor.grade.UpdatePreferredGradeInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.grades.domain.interactor.GetGradesInteractor
import org.calvavex.librissdk.grades.domain.model.Grade
import kotlin.coroutines.CoroutineContext

internal class GradeSelectorDefaultPresenter(
    private val view: PresenterViewHolder<GradeSelectorPresenter.View>,
    getBrandingInteractor: GetBrandingInteractor,
    private val analytics: Analytics,
    private val countryCodeInteractor: GetCountryCodeInteractor,
    val getGradesInteractor: GetGradesInteractor,
    val getPreferredGradeInteractor: GetPreferredGradeInteractor,
    val updatePreferredGradeInteractor: UpdatePreferredGradeInteractor,
    logger: Logger,
    trackScreenViewInteractor: TrackScreenViewInteractor,
) : BSHBaseDefaultPresenter<GradeSelectorPresenter.View>(
    view = view,
    logger = logger,
    getBrandingInteractor = getBrandingInteractor,
    trackScreenViewInteractor = trackScreenViewInteractor,
),
    GradeSelectorPresenter {

    /**
     * Set only in onViewLoaded, from the stored preference. The parameter of onActionGradeSelected
     * shadows this name, so that method leaves the field unchanged.
     */
    private var selectedGrade: Grade? = null

    override fun getScreenNameForAnalytics(): String = "GradeLanguageSelector"

    /**
     * Adding Dispatchers.Main to the inherited job makes every launched block, and so every view
     * callback, run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    override fun onActionGradeSelected(selectedGrade: Grade) {
        // The steps run in order inside one coroutine. The grade is saved before analytics are
        // sent, and the view hears of the save only after both finish. If the update throws, the
        // later steps do not run.
        launch {
            updatePreferredGradeInteractor.invoke(grade = selectedGrade)
            sendSelectedGradeEvent(selectedGrade)
            view.get()?.onNotifyGradeSaved(grade = selectedGrade)
        }
    }

    override fun onActionsAllGradesSelected() {
        // Null is stored as the preference to mean all grades. Unlike a single-grade choice, this
        // path sends no SelectedGrade event.
        launch {
            updatePreferredGradeInteractor.invoke(grade = null)
            view.get()?.onNotifyGradeSaved(grade = null)
        }
    }

    override fun onViewLoaded() {
        // The base class handles its load work first. The grades and the preference are then
        // fetched one after the other, and the view receives both in a single call. selectedGrade
        // may be null.
        super.onViewLoaded()
        launch {
            val grades = getGradesInteractor.invoke()
            selectedGrade = getPreferredGradeInteractor.invoke()
            view.get()?.onDisplayGrades(
                grades = grades,
                selectedGrade = selectedGrade
            )
        }
    }

    private suspend fun sendSelectedGradeEvent(grade: Grade) {
        // The id is turned into a string through a template, so an id of 3 is stored as "3" under
        // selected_grade_id.
        analytics.addGlobalProperties(
            hashMapOf(
                Pair(first = "selected_grade_id", second = "${grade.id}")
            )
        )
        // The event uses the name's default text rather than a translated one. The country code
        // comes from a suspending call made while the event is built.
        val selectedGradeEvent = SelectedGrade(
            selected_grade_set_id = grade.gradeSetId,
            selected_grade_id = grade.id,
            grade = grade.name.default,
            country = countryCodeInteractor.invoke()
        )
        analytics.sendEvent(event = selectedGradeEvent)
    }
}
