/*
 * Resolves free-form language strings into Language values, wraps them with the word in a
 * WordDefinitionQuery, and fetches WordDefinitions from the injected repository.
 */
package org.calvavex.dictionary.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.repository.GetRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.dictionary.domain.model.English
import org.calvavex.dictionary.domain.model.Hindi
import org.calvavex.dictionary.domain.model.Language
import org.calvavex.dictionary.domain.model.Spanish
import org.calvavex.dictionary.domain.model.WordDefinitions

class GetWordDefinitionInteractor(
    private val coroutineContext: CoroutineContext,
    private val getRepository: GetRepository<WordDefinitions>
) {

    /**
     * Returns one Language per input string, in the same order and with the same length. A string
     * matches Spanish or Hindi on its exact name or code, and anything else falls back to English.
     * For example, ["es", "fr", "Hindi"] becomes [Spanish, English, Hindi], and an empty list
     * gives an empty list.
     */
    private fun guessLanguages(list: List<String>): List<Language> {
        return list.map {
            when {
                Spanish.isEqualToLanguageString(it) -> Spanish
                Hindi.isEqualToLanguageString(it) -> Hindi
                else -> English
            }
        }
    }

    suspend operator fun invoke(word: String, languages: List<String>): WordDefinitions {
        // withContext runs both the language mapping and the repository call on the injected
        // context rather than on the caller's.
        return withContext(coroutineContext) {
            val query = WordDefinitionQuery(word, guessLanguages(languages))
            getRepository.get(query, CacheSyncOperation())
        }
    }
}
