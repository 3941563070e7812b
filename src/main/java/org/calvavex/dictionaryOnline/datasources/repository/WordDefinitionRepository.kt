/*
 * Collects a word's inflections across every language of a WordDefinitionQuery by calling the data
 * source once per language, in list order, and merging them into one WordDefinitions. Failures are
 * recorded per language instead of being thrown at once.
 */
package org.calvavex.dictionaryOnline.datasources.repository

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.data.repository.GetRepository
import com.melreria.kotlin.error.notSupportedQuery
import org.calvavex.dictionary.domain.error.WordDefinitionNotFoundException
import org.calvavex.dictionary.domain.interactor.WordDefinitionQuery
import org.calvavex.dictionary.domain.model.WordDefinitions

class WordDefinitionRepository(
    private val oxfordNetworkDataSource: GetDataSource<WordDefinitions>,
) : GetRepository<WordDefinitions> {

    override suspend fun get(
        query: Query,
        operation: Operation,
    ): WordDefinitions {
        if (query !is WordDefinitionQuery) notSupportedQuery()
        val errors = mutableListOf<Throwable>()
        // For example, with languages [A, B], if A throws and B returns two inflections, the
        // result holds those two and A's error is dropped.
        val definitions = query
            .languages
            .flatMap { language ->
                try {
                    oxfordNetworkDataSource
                        .get(query.toNetworkQuery(language = language))
                        .inflections
                } catch (t: Throwable) {
                    errors += t

                    // A failed language, or a null inflections list, adds nothing to the merged
                    // list.
                    null
                } ?: emptyList()
            }
        val definitionsNotEmpty = definitions.isNotEmpty()

        return if (definitionsNotEmpty) {
            WordDefinitions(
                word = query.word,
                inflections = definitions,
            )
        } else {
            // An error is thrown only when nothing was found: the first recorded failure if there
            // is one, otherwise WordDefinitionNotFoundException, for example when every language
            // succeeded but returned no inflections.
            throw errors.firstOrNull() ?: WordDefinitionNotFoundException()
        }
    }

    override suspend fun getAll(
        query: Query,
        operation: Operation,
    ): List<WordDefinitions> {
        throw UnsupportedOperationException("Not implemented")
    }
}
