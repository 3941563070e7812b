package org.calvavex.dictionaryOnline.datasources.repository

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.GetDataSourceMapper
import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.query.Query
import kotlinx.coroutines.runBlocking
import org.calvavex.dictionary.domain.error.WordDefinitionNotFoundException
import org.calvavex.dictionary.domain.interactor.WordDefinitionQuery
import org.calvavex.dictionary.domain.model.English
import org.calvavex.dictionary.domain.model.Language
import org.calvavex.dictionary.domain.model.Spanish
import org.calvavex.dictionary.domain.model.WordDefinition
import org.calvavex.dictionary.domain.model.WordDefinitions
import org.calvavex.dictionary.domain.model.WordType
import org.calvavex.dictionaryOnline.datasources.mappers.WordDefinitionOxfordToWordDefinitionMapper
import org.calvavex.dictionaryOnline.datasources.model.Entry
import org.calvavex.dictionaryOnline.datasources.model.LexicalCategory
import org.calvavex.dictionaryOnline.datasources.model.LexicalEntry
import org.calvavex.dictionaryOnline.datasources.model.Result
import org.calvavex.dictionaryOnline.datasources.model.Sense
import org.calvavex.dictionaryOnline.datasources.model.WordDefinitionOxfordNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** A lookup in each of the book's languages, through the mapper that reads the Oxford answers. */
class WordDefinitionRepositoryTest {
    /**
     * Builds a lexical entry with one Entry whose senses each hold one definition. The category
     * string fills both category fields, and passing no definitions gives an entry with no senses.
     */
    private fun entry(category: String, vararg definitions: String) =
        LexicalEntry(listOf(Entry(definitions.map { Sense(listOf(it)) })), LexicalCategory(category, category))

    private fun repository(answers: Map<Language, () -> WordDefinitionOxfordNetwork>) = WordDefinitionRepository(
        GetDataSourceMapper(object : GetDataSource<WordDefinitionOxfordNetwork> {
            // Answers by the language in the network query and calls the function only at lookup
            // time, so a throwing function models a failed request. A language missing from the
            // map throws from getValue.
            override suspend fun get(query: Query) = answers.getValue((query as WordDefinitionNetworkQuery).language)()
            override suspend fun getAll(query: Query) = throw UnsupportedOperationException()
        }, WordDefinitionOxfordToWordDefinitionMapper())
    )

    private fun lookUp(answers: Map<Language, () -> WordDefinitionOxfordNetwork>, vararg languages: Language) =
        runBlocking { repository(answers).get(WordDefinitionQuery("sol", languages.toList()), CacheSyncOperation()) }

    @Test
    fun meaningsOfEachLanguageFollowInTheBooksOrderGroupedByHeadword() {
        // Spanish has a noun with two definitions and a verb with none; the verb adds no meaning.
        val spanish = { WordDefinitionOxfordNetwork("sol", listOf(Result("sol", listOf(entry("noun", "Estrella", "Luz"), entry("verb"))))) }
        // The English interjection becomes WordType.Unknown holding the category text. The second
        // result has no lexical entries and adds nothing.
        val english = { WordDefinitionOxfordNetwork("sol", listOf(Result("sol", listOf(entry("interjection", "A note"))), Result("so%20l", emptyList()))) }
        assertEquals(
            WordDefinitions("sol", listOf(
                WordDefinition("sol", listOf(WordDefinition.Meaning(WordType.Noun, "Estrella"), WordDefinition.Meaning(WordType.Noun, "Luz"))),
                WordDefinition("sol", listOf(WordDefinition.Meaning(WordType.Unknown("interjection"), "A note"))),
            )),
            lookUp(mapOf(Spanish to spanish, English to english), Spanish, English),
        )
    }

    @Test
    fun aFailingLanguageIsOnlyReportedWhenNoLanguageHasAMeaning() {
        val offline = IllegalStateException("offline")
        val found = { WordDefinitionOxfordNetwork("sol", listOf(Result("sol", listOf(entry("noun", "Estrella"))))) }
        val none = { WordDefinitionOxfordNetwork("sol", emptyList()) }
        // English fails but Spanish has a meaning, so the failure is dropped and one inflection
        // comes back.
        assertEquals(1, lookUp(mapOf(English to { throw offline }, Spanish to found), English, Spanish).inflections.size)
        // When both languages answer with no results, the not-found error is thrown.
        assertThrows(WordDefinitionNotFoundException::class.java) { lookUp(mapOf(English to none, Spanish to none), English, Spanish) }
        // When a language fails and no language has a meaning, that same exception instance is
        // rethrown instead of not-found.
        assertEquals(offline, assertThrows(IllegalStateException::class.java) { lookUp(mapOf(English to { throw offline }, Spanish to none), English, Spanish) })
    }
}
