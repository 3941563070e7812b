/*
 * Builds a grade selector presenter bound to the given view.
 */
package org.calvavex.bsh.shared.screens.gradeSelector

interface GradeSelectorScreenComponent {
    fun presenter(view: GradeSelectorPresenter.View): GradeSelectorPresenter
}
