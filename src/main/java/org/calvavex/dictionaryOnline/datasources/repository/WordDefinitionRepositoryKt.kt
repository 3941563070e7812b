/*
 * Converts a WordDefinitionQuery into a WordDefinitionNetworkQuery for one of its languages.
 */
@file:JvmName("WordDefinitionRepositoryKt")

package org.calvavex.dictionaryOnline.datasources.repository

import org.calvavex.dictionary.domain.interactor.WordDefinitionQuery
import org.calvavex.dictionary.domain.model.Language

internal fun WordDefinitionQuery.toNetworkQuery(
    language: Language,
): WordDefinitionNetworkQuery {
    // A language outside the query's list makes require throw IllegalArgumentException; the
    // repository only passes languages taken from that same list.
    require(languages.contains(language)) {
        "Network query must use one of the original languages of WordDefinitionQuery"
    }
    return WordDefinitionNetworkQuery(
        word = word,
        language = language,
    )
}
