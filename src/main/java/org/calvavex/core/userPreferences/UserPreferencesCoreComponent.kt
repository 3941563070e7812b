/*
 * Declares what a user-preferences container exposes: a property for reading the preferred grade,
 * and factory functions for reading the preferred book language and for updating either
 * preference.
 */
package org.calvavex.core.userPreferences

import org.calvavex.core.userPreferences.domain.interactor.grade.GetPreferredGradeInteractor
import org.calvavex.core.userPreferences.domain.interactor.grade.UpdatePreferredGradeInteractor
import org.calvavex.core.userPreferences.domain.interactor.language.GetPreferredBookLanguageInteractor
import org.calvavex.core.userPreferences.domain.interactor.language.UpdatePreferredBookLanguageInteractor

interface UserPreferencesCoreComponent {
    val preferredGradeInteractor: GetPreferredGradeInteractor
    fun getPreferredLanguageInteractor(): GetPreferredBookLanguageInteractor
    fun updatePreferredGradeInteractor(): UpdatePreferredGradeInteractor
    fun updatePreferredLanguageInteractor(): UpdatePreferredBookLanguageInteractor
}
