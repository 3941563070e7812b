/*
 * Looks up a dictionary definition for the given text and reports the result to the presenter's
 * view. The text is first reduced to a single word, then the view opens its definition panel and
 * the lookup runs with the book's languages. On success, the lookup is recorded and the
 * definitions are shown. On failure, the error is logged at a severity chosen by its type, then
 * mapped to a not-found, network-required or generic error message.
 */
package org.calvavex.render.ui.reader

import com.melreria.kotlin.data.datasource.network.error.NetworkConnectivityException
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import org.calvavex.dictionary.domain.error.WordDefinitionNotFoundException
import org.calvavex.dictionary.domain.model.WordDefinitions

internal suspend fun ReaderDefaultPresenter.searchWordDefinition(text: String) {
    // First trims characters up to space from both ends, turns curly single quotes into an
    // apostrophe, then drops everything except ASCII letters, space, apostrophe, U+00C0 to U+00FF
    // and Devanagari U+0900 to U+097F; for example, "  don’t " becomes "don't".
    val word = text.trim { it <= ' ' }
        .replace(Regex("[‘’]"), "'")
        .replace(Regex("[^a-zA-Z \\u00C0-\\u00FF\\u0900-\\u097F']"), "")

    // Any whitespace left splits into several pieces. Because trimming runs before symbols are
    // stripped, "hi !" becomes "hi " and is rejected.
    val isValidWord = word.split(Regex("\\s")).size == 1
    if (!isValidWord) {
        view.get()?.onDisplayInvalidTextForDefinitionMessage()
        return
    }

    view.get()?.onDisplayDefinitionView()

    // Every Throwable from the interactor lands in onFailure instead of propagating.
    runCatching {
        getWordDefinitionInteractor(
            word = word,
            languages = bookInfo.languages,
        )
    }.onSuccess { result: WordDefinitions ->
        sendDictionaryWordLookupInteractor(word)
        view.get()?.onDisplayDefinition(result)
    }.onFailure { error: Throwable ->
        when (error) {
            is OperationNotSupportedException,
            is QueryNotSupportedException,
            is DataSerializationException -> {
                logger.e("Reader Presenter", error.stackTraceToString())
                logger.sendIssue("Reader Presenter", error.stackTraceToString())
            }

            is HarmonyException -> {
                logger.d("Reader Presenter", error.stackTraceToString())
            }

            else -> {
                logger.e("Reader Presenter", error.stackTraceToString())
                logger.sendIssue("Reader Presenter", error.stackTraceToString())
            }
        }

        // Picks the user-facing message separately from logging, so every error is both logged and
        // shown.
        when (error) {
            is WordDefinitionNotFoundException -> {
                sendDictionaryWordDefinitionNotFoundInteractor(word)
                view.get()?.onDisplayDefinitionNotFound(word)
            }

            is NetworkConnectivityException -> {
                // A connectivity failure shows the network-required message only when the
                // dictionary depends on the network; otherwise it shows the generic error.
                if (isNetworkRequiredForDefinitionsDictionaryInteractor()) {
                    view.get()?.onDisplayDefinitionNetworkRequiredError()
                } else {
                    view.get()?.onDisplayDefinitionError(error)
                }
            }

            else -> view.get()?.onDisplayDefinitionError(error)
        }
    }
}
