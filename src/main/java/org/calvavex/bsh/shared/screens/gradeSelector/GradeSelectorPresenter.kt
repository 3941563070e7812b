/*
 * Sets the contract for the grade picker. The view forwards two user actions, and the presenter
 * answers through View callbacks with the grade list and the saved grade, where null means all
 * grades.
 */
package org.calvavex.bsh.shared.screens.gradeSelector

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.librissdk.grades.domain.model.Grade

interface GradeSelectorPresenter : BSHBasePresenter<GradeSelectorPresenter.View> {

    fun onActionGradeSelected(selectedGrade: Grade)
    fun onActionsAllGradesSelected()

    interface View : BSHBaseView {
        fun onDisplayGrades(grades: List<Grade>, selectedGrade: Grade?)
        fun onNotifyGradeSaved(grade: Grade?)
    }
}
