/*
 * Turns a user's favorite, currently-reading or finished book records into full Book objects. Each
 * public invoke switches to the injected coroutine context and loads the user-book records for its
 * query. It then passes them to internalInvoke, which requests those books by id with the given
 * offset and limit. The results are reordered to match the record order. If that request throws,
 * cached details for the same ids, offset and limit are returned instead.
 */
package org.calvavex.core.userBooks.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.core.book.GetCachedBooksDetailInteractor
import org.calvavex.librissdk.books.data.query.Books
import org.calvavex.librissdk.books.domain.interactor.GetBooksInteractor
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userBook.domain.interactor.GetAllUserBookInteractor
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery

class GetUserBooksFullInformationInteractor(private val coroutineContext: CoroutineContext,
                                            private val getAllUserBookInteractor: GetAllUserBookInteractor,
                                            private val getBooksInteractor: GetBooksInteractor,
                                            private val getCachedBooksDetailInteractor: GetCachedBooksDetailInteractor,
                                            private val getUserInteractor: GetUserInteractor,
                                            private val logger: Logger) {

    private suspend fun internalInvoke(userBooks: List<UserBook>, offset: Int, limit: Int): List<Book> {
        // An empty record list returns early, so neither the book request nor the cache is called.
        if (userBooks.isEmpty()) {
            return emptyList()
        }

        val bookIds = userBooks.map { it.bookId }

        try {
            // Maps each book id to its record position; a duplicated id keeps its last index,
            // since toMap keeps the last pair. A returned book whose id is absent gets null, which
            // sortedBy places first. Example: records [B, A] give B→0, A→1, so fetched [A, B]
            // become [B, A].
            val orderById = userBooks.mapIndexed { index, userBook -> userBook.bookId to index }.toMap()

            // Keep the books in the same order as the user books they came from
            return getBooksInteractor(Books(offset, limit, uuid = bookIds)).sortedBy { orderById[it.id] }
        } catch (e: Exception) {
            // Fall back to the cached book details when fetching fails
            return getCachedBooksDetailInteractor(offset, limit, bookIds)
        }
    }

    suspend operator fun invoke(query: UserBookQuery.GetFavoriteBooks, offset: Int, limit: Int): List<Book> {
        return withContext(coroutineContext) {
            val userBooks = getAllUserBookInteractor(query)
            internalInvoke(userBooks, offset, limit)
        }
    }

    suspend operator fun invoke(query: UserBookQuery.GetCurrentlyReadingBooks, offset: Int, limit: Int): List<Book> {
        return withContext(coroutineContext) {
            // This highest-openedAt-first order is what the sort in internalInvoke carries over to
            // the returned books.
            val userBooks = getAllUserBookInteractor(query).sortedByDescending { it.openedAt }
            internalInvoke(userBooks, offset, limit)
        }
    }

    suspend operator fun invoke(query: UserBookQuery.GetFinishedBooks, offset: Int, limit: Int): List<Book> {
        return withContext(coroutineContext) {
            val userBooks = getAllUserBookInteractor(query)
            internalInvoke(userBooks, offset, limit)
        }
    }
}
