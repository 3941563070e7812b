/*
 * Pairs a word with its resolved languages; only the word is passed to KeyQuery.
 */
package org.calvavex.dictionary.domain.interactor

import com.melreria.kotlin.data.query.KeyQuery
import org.calvavex.dictionary.domain.model.Language

class WordDefinitionQuery(
    val word: String,
    val languages: List<Language>
) : KeyQuery(word)
