/*
 * Turns a parsed Oxford dictionary response into domain word definitions: every sense definition
 * becomes a meaning tagged with its entry's word type, grouped under the result's URL-decoded id,
 * and returned with the query.
 */
package org.calvavex.dictionaryOnline.datasources.mappers

import com.melreria.kotlin.data.mapper.Mapper
import io.ktor.http.decodeURLPart
import org.calvavex.dictionary.domain.model.WordDefinition
import org.calvavex.dictionary.domain.model.WordDefinition.Meaning
import org.calvavex.dictionary.domain.model.WordDefinitions
import org.calvavex.dictionary.domain.model.WordType
import org.calvavex.dictionaryOnline.datasources.model.WordDefinitionOxfordNetwork

class WordDefinitionOxfordToWordDefinitionMapper : Mapper<WordDefinitionOxfordNetwork, WordDefinitions> {

    /**
     * Unrecognised ids, such as "preposition", are kept verbatim in WordType.Unknown.
     */
    private fun getWordType(lexicalCategoryId: String): WordType = when (lexicalCategoryId) {
        "adverb" -> WordType.Adverb
        "noun" -> WordType.Noun
        "verb" -> WordType.Verb
        "adjective" -> WordType.Adjective
        else -> WordType.Unknown(lexicalCategoryId)
    }

    override fun map(from: WordDefinitionOxfordNetwork): WordDefinitions {
        val definitions = mutableMapOf<String, MutableList<Meaning>>()
        from.results.forEach { results ->
            val wordTypes = results.lexicalEntries.map { lexicalEntry ->
                val senses = lexicalEntry
                    .takeIf { it.entries.isNotEmpty() }
                    ?.entries
                    ?.map { entry -> entry.senses.flatMap { sense -> sense.definitions } }
                    ?.flatten()
                // An entry list that is empty gives null, and entries whose senses hold no
                // definitions give an empty list; either way no meanings are added.
                if (senses.isNullOrEmpty()) {
                    emptyList()
                } else {
                    senses.map { meaning -> Meaning(getWordType(lexicalEntry.lexicalCategory.id), meaning) }
                }
            }.flatten()
            if (wordTypes.isNotEmpty()) {
                // Results with equal decoded ids merge, so two with id "ice%20cream" both append
                // under "ice cream"; a result with no meanings adds no key.
                definitions.getOrPut(results.id.decodeURLPart()) { mutableListOf() }.addAll(elements = wordTypes)
            }
        }
        // mutableMapOf keeps insertion order, so definitions follow the order the results arrived
        // in.
        val wordDefinitions = definitions.keys.map { wordTypeLabel ->
            val meanings = definitions[wordTypeLabel]!!
            WordDefinition(wordTypeLabel, meanings)
        }

        return WordDefinitions(from.query, wordDefinitions.toList())
    }
}
