/*
 * Builds the preferred-grade and preferred-book-language interactors from user, experience,
 * grades, book-language and user-preferences components. Every interactor gets the same coroutine
 * context and logger. Each one also gets the user lookup, user-info lookup and preferences reader,
 * so all four find the user and project the same way. Nothing is cached: each property read or
 * function call builds a new interactor from the components held here.
 */
package org.calvavex.core.userPreferences

import com.melreria.kotlin.common.logger.Logger
import kotlin.coroutines.CoroutineContext
import org.calvavex.core.userPreferences.domain.interactor.grade.GetPreferredGradeInteractor
import org.calvavex.core.userPreferences.domain.interactor.grade.UpdatePreferredGradeInteractor
import org.calvavex.core.userPreferences.domain.interactor.language.GetPreferredBookLanguageInteractor
import org.calvavex.core.userPreferences.domain.interactor.language.UpdatePreferredBookLanguageInteractor
import org.calvavex.librissdk.booksLanguage.BooksLanguageComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.librissdk.grades.GradesComponent
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.userPreferences.UserPreferencesComponent

class UserPreferencesDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val userComponent: UserComponent,
    private val experienceComponent: ExperienceComponent,
    private val booksLanguageComponent: BooksLanguageComponent,
    private val gradesComponent: GradesComponent,
    private val userPreferencesComponent: UserPreferencesComponent,
    private val logger: Logger
) : UserPreferencesCoreComponent {

    /**
     * This is a custom getter, not a stored value, so every read of this property builds a new
     * interactor; callers that need one instance should keep the returned object.
     */
    override val preferredGradeInteractor: GetPreferredGradeInteractor get() {
        return GetPreferredGradeInteractor(
            coroutineContext = coroutineContext,
            getUserInteractor = userComponent.userInteractor,
            getUserInfoInteractor = experienceComponent.userInfoInteractor,
            getUserPreferencesInteractor = userPreferencesComponent.userPreferencesInteractor,
            getGradesInteractor = gradesComponent.gradesInteractor,
            logger = logger
        )
    }

    /**
     * Takes the same inputs as the grade reader, except that the book-language list replaces the
     * grade list.
     */
    override fun getPreferredLanguageInteractor(): GetPreferredBookLanguageInteractor {
        return GetPreferredBookLanguageInteractor(
            coroutineContext = coroutineContext,
            getUserInteractor = userComponent.userInteractor,
            getUserInfoInteractor = experienceComponent.userInfoInteractor,
            getUserPreferencesInteractor = userPreferencesComponent.userPreferencesInteractor,
            getBookLanguagesInteractor = booksLanguageComponent.bookLanguagesInteractor,
            logger = logger
        )
    }

    /**
     * updateUserPreferencesInteractor() is called each time this factory runs, and only the two
     * update interactors receive it; neither of them receives the grades list or the book-language
     * list.
     */
    override fun updatePreferredGradeInteractor(): UpdatePreferredGradeInteractor {
        return UpdatePreferredGradeInteractor(
            coroutineContext = coroutineContext,
            getUserInteractor = userComponent.userInteractor,
            getUserInfoInteractor = experienceComponent.userInfoInteractor,
            updateUserPreferencesInteractor = userPreferencesComponent.updateUserPreferencesInteractor(),
            getUserPreferencesInteractor = userPreferencesComponent.userPreferencesInteractor,
            logger = logger
        )
    }

    /**
     * Takes exactly the same dependencies as the grade updater; only the interactor type differs.
     */
    override fun updatePreferredLanguageInteractor(): UpdatePreferredBookLanguageInteractor {
        return UpdatePreferredBookLanguageInteractor(
            coroutineContext = coroutineContext,
            getUserInteractor = userComponent.userInteractor,
            getUserInfoInteractor = experienceComponent.userInfoInteractor,
            updateUserPreferencesInteractor = userPreferencesComponent.updateUserPreferencesInteractor(),
            getUserPreferencesInteractor = userPreferencesComponent.userPreferencesInteractor,
            logger = logger
        )
    }

}
