/*
 * Collects the user's language and grade state in one suspend call on the injected coroutine
 * context. It reads the stored preferred book language and grade, then checks whether more than
 * one language and more than one grade are available, and returns all four values in
 * LanguageGradeInformation. The preference lookups are guarded, but the two availability lookups
 * are not, so an exception from either of them reaches the caller.
 */
package org.calvavex.bsh.shared.features.home.domain

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.core.userPreferences.domain.interactor.grade.GetPreferredGradeInteractor
import org.calvavex.core.userPreferences.domain.interactor.language.GetPreferredBookLanguageInteractor
import org.calvavex.librissdk.books.domain.interactor.GetBookLanguagesInteractor
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.grades.domain.interactor.GetGradesInteractor
import org.calvavex.librissdk.grades.domain.model.Grade

class GetLanguageAndGradesInformationInteractor(
    private val coroutineContext: CoroutineContext,
    private val getPreferredGradeInteractor: GetPreferredGradeInteractor,
    private val getPreferredBookLanguageInteractor: GetPreferredBookLanguageInteractor,
    private val getGradesInteractor: GetGradesInteractor,
    private val getBookLanguagesInteractor: GetBookLanguagesInteractor
) {

    /**
     * The four lookups run one after another inside withContext, so the caller resumes only after
     * every lookup has finished.
     */
    suspend operator fun invoke(): LanguageGradeInformation = withContext(coroutineContext) {
        // A failing preference lookup is treated as "no preference"
        val preferredLanguage: Language? = try {
            getPreferredBookLanguageInteractor.invoke()
        } catch (e: Exception) {
            null
        }
        val preferredGrade: Grade? = try {
            getPreferredGradeInteractor.invoke()
        } catch (e: Exception) {
            null
        }
        // Requiring more than one entry means an empty list and a single-entry list both give
        // false; for example, one available language yields false.
        val hasMultipleAvailableLanguages = getBookLanguagesInteractor.invoke().size > 1
        val hasMultipleAvailableGrades = getGradesInteractor.invoke().size > 1

        // The arguments are positional, with grade before language, so reordering them changes
        // which field receives which value.
        LanguageGradeInformation(
            preferredGrade,
            preferredLanguage,
            hasMultipleAvailableLanguages,
            hasMultipleAvailableGrades,
        )
    }
}
