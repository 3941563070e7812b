/*
 * Counts opened books in the cache and decides from that count whether the reader should show its
 * TTS bubble.
 */
package org.calvavex.bsh.shared.features.tts.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.error.DataNotFoundException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class ShouldDisplayReaderTTSBubbleInteractor(
    private val coroutineContext: CoroutineContext,
    private val getNumberOfBooksOpenedInteractor: GetInteractor<Int>,
    private val saveNumberOfBooksOpenedInteractor: PutInteractor<Int>
) {
    suspend operator fun invoke(): Boolean = withContext(coroutineContext) {
        val booksOpenedNumberQuery = KeyQuery("books_opened_number")
        val numberOfBooksOpened = try {
            getNumberOfBooksOpenedInteractor(booksOpenedNumberQuery, CacheOperation())
        } catch (exception: Exception) {
            when (exception) {
                is DataNotFoundException -> 0
                else -> throw exception
            }
        }
        // The increment is saved before deciding, so every call advances the count: a stored 2
        // becomes 3 and yields true, and a stored 3 becomes 4 and yields false.
        saveNumberOfBooksOpenedInteractor(numberOfBooksOpened + 1, booksOpenedNumberQuery, CacheOperation())

        // The bubble is shown only for the first three books opened
        return@withContext numberOfBooksOpened + 1 <= 3
    }
}
