/*
 * Decides whether text-to-speech is enabled for a book: the project setting from user info, the
 * book's own flag and TTS support of each of its languages must all hold. Language data is read
 * from the cache first, then by main sync, and is otherwise treated as empty.
 */
package org.calvavex.bsh.shared.features.tts.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.error.DataNotValidException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.domain.interactor.GetBookLanguagesInteractor
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor

class ShouldEnableTTSInteractor(
    private val coroutineContext: CoroutineContext,
    private val getBookLanguagesInteractor: GetBookLanguagesInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val logger: Logger
) {

    private val TAG = "ShouldEnableTTSInteractor"

    suspend operator fun invoke(book: Book): Boolean = withContext(coroutineContext) {
        val languages = try {
            getBookLanguagesInteractor(
                CacheOperation(
                    { error ->
                        error is DataNotValidException
                    }
                )
            )
        } catch (exception: Exception) {
            try {
                // Reached on any exception from the cached read; if the sync also fails, the empty
                // list makes the language check false.
                getBookLanguagesInteractor(MainSyncOperation)
            } catch (exception: Exception) {
                emptyList()
            }
        }

        val bookLanguagesSupported: Boolean = if (languages.isNotEmpty()) {
            val languageCodes = languages.map { it.code }
            // Every language code of the book must appear in the fetched list, so a book with [a,
            // b] against a list holding only a fails. The matched entries must then all support
            // TTS, and a book with no languages passes.
            if (languageCodes.containsAll(book.languages)) {
                languages
                    .filter { book.languages.contains(it.code) }
                    .all { it.textToSpeechSupport }
            } else false
        } else false

        val textToSpeechEnabled = try {
            getUserInfoInteractor().project.textToSpeechEnabled
        } catch (e: Exception) {
            // Lookup failures are logged and count as TTS disabled rather than propagating.
            logger.e(TAG, "Failed to get project text to speech enabled \n ${e.stackTraceToString()}")
            false
        }

        return@withContext textToSpeechEnabled && book.textToSpeechSupport && bookLanguagesSupported
    }
}
