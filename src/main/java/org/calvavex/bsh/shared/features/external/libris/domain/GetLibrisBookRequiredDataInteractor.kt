/*
 * Gathers the country code, preferred book language and preferred grade into a BookRequiredData
 * for the libris SDK, all on the injected coroutine context. A failure reading the country code
 * propagates to the caller, while a failure reading either preference is caught and leaves that
 * field null, so missing preferences never stop the call.
 */
package org.calvavex.bsh.shared.features.external.libris.domain

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor
import org.calvavex.core.userPreferences.domain.interactor.grade.GetPreferredGradeInteractor
import org.calvavex.core.userPreferences.domain.interactor.language.GetPreferredBookLanguageInteractor
import org.calvavex.librissdk.external.domain.BookRequiredData
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor

class GetLibrisBookRequiredDataInteractor constructor(
    private val coroutineContext: CoroutineContext,
    private val getCountryCodeInteractor: GetCountryCodeInteractor,
    private val getPreferredBookLanguageInteractor: GetPreferredBookLanguageInteractor,
    private val getPreferredGradeInteractor: GetPreferredGradeInteractor
) : GetBookRequiredDataFromHostInteractor {

    override suspend fun invoke() = withContext(coroutineContext) {
        val countryCode = getCountryCodeInteractor.invoke()
        // Any Exception from the language lookup becomes null; the grade lookup below follows the
        // same rule.
        val language = try {
            getPreferredBookLanguageInteractor.invoke()
        } catch (exception: Exception) {
            null
        }
        val grade = try {
            getPreferredGradeInteractor.invoke()
        } catch (exception: Exception) {
            null
        }
        // Arguments are positional: country code, then language, then grade.
        return@withContext BookRequiredData(countryCode, language, grade)
    }
}
