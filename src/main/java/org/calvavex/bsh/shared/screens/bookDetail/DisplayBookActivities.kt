/*
 * Shows a book's activities on the detail view, optionally refreshing which ones are completed.
 * Without a refresh it shows book.activities unchanged. With one it fetches completed ids and
 * rebuilds each isCompleted flag; on any failure it logs and shows the original list.
 */
package org.calvavex.bsh.shared.screens.bookDetail

import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.librissdk.books.domain.model.Book

/**
 * Launched in the presenter's own scope, so it returns at once, and the view is updated later only
 * if the holder still yields it.
 */
internal fun BookDetailDefaultPresenter.displayBookActivities(
    shouldRefreshCompletedActivities: Boolean,
    book: Book,
) {
    launch {
        if (!shouldRefreshCompletedActivities) {
            view.get()?.onDisplayBookActivities(
                bookActivities = book.activities,
                book = book,
            )
            return@launch
        }

        runCatching {
            val completedBookActivities = getCompletedBookActivitiesInteractor.invoke(book.id)
            // Every flag is recomputed, so an activity complete in book.activities but missing
            // from the fetched ids becomes incomplete. Ids are compared as strings: with completed
            // ids ["7"], id 7 is marked complete and id 3 is not.
            book.activities.map { bookActivity ->
                bookActivity.copy(isCompleted = completedBookActivities.contains(bookActivity.id.toString()))
            }
        }
            .onSuccess { newBookActivitiesRefreshed ->
                view.get()?.onDisplayBookActivities(
                    bookActivities = newBookActivitiesRefreshed,
                    book = book,
                )
            }
            .onFailure { throwable ->
                when (throwable) {
                    is OperationNotSupportedException,
                    is QueryNotSupportedException,
                    is DataSerializationException -> {
                        logger.e(TAG, throwable.stackTraceToString())
                        logger.sendIssue(TAG, throwable.stackTraceToString())
                    }

                    is HarmonyException -> logger.d(TAG, throwable.stackTraceToString())

                    else -> {
                        logger.e(TAG, throwable.stackTraceToString())
                        logger.sendIssue(TAG, throwable.stackTraceToString())
                    }
                }

                // Fall back to the activities the book already carries
                view.get()?.onDisplayBookActivities(
                    bookActivities = book.activities,
                    book = book,
                )
            }
    }
}
