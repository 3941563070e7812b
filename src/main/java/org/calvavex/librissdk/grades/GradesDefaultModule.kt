/*
 * Supplies the grades interactor from a dispatcher and the experience component's user info
 * interactor.
 */
package org.calvavex.librissdk.grades

import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.grades.domain.interactor.GetGradesInteractor

class GradesDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val experienceComponent: ExperienceComponent
) : GradesComponent {

    /**
     * This is a getter, so each access builds a new interactor instance.
     */
    override val gradesInteractor: GetGradesInteractor get() = GetGradesInteractor(coroutineDispatcher, experienceComponent.userInfoInteractor)
}
