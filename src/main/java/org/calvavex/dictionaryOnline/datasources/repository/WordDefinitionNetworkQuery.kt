/*
 * Holds one word and one language for a network lookup; only module code, such as toNetworkQuery,
 * can construct it.
 */
package org.calvavex.dictionaryOnline.datasources.repository

import com.melreria.kotlin.data.query.Query
import org.calvavex.dictionary.domain.model.Language

class WordDefinitionNetworkQuery internal constructor(
    val word: String,
    val language: Language,
) : Query()
