/*
 * Migrates saved reading sessions by fetching one map of JSON strings, decoding each value as a
 * BookSessionMigration, rebuilding it as a BookSession and storing it, all inside the injected
 * coroutine context.
 */
package org.calvavex.readtokids.application.migration.bookProgress.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import org.calvavex.reader.booksession.model.BookSession
import org.calvavex.readtokids.application.migration.bookProgress.model.BookSessionMigration

class MigrateBookSessionInteractor(
    private val coroutineContext: CoroutineContext,
    private val getInteractor: GetInteractor<Map<String, String>>,
    private val putInteractor: PutInteractor<BookSession>
) {


    suspend operator fun invoke() {

        withContext(coroutineContext) {
            val sessions = getInteractor()
            // The map key is not used: the decoded bookId supplies the key for each put, so the
            // new store is keyed by book id.
            sessions.forEach { entity ->
                val bookSession = Json.decodeFromString<BookSessionMigration>(BookSessionMigration.serializer(), entity.value)
                // Book id and href are passed by position and only progress is named.
                val mappedBookSession = BookSession(
                    bookSession.bookId,
                    progress = bookSession.progress,
                    bookSession.href
                )
                putInteractor(mappedBookSession, KeyQuery(bookSession.bookId))
            }
        }

    }

}
