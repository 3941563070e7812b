/*
 * Builds a MyBooksData snapshot by calling six interactors one after another on the injected
 * coroutine context. Most sections are wrapped in runCatching and fall back to empty results. The
 * downloaded-books call is not wrapped, so an exception from it escapes invoke. Only the suggested
 * books use the caller's pagination; every other section reads from offset 0.
 */
package org.calvavex.bsh.shared.features.myBooks.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.error.DataNotValidException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.home.domain.GetBooksDownloadedFullInformationInteractor
import org.calvavex.bsh.shared.features.home.domain.HomeDataBooks
import org.calvavex.core.userBooks.domain.interactor.GetBooksInMyBooksInteractor
import org.calvavex.core.userBooks.domain.interactor.GetCurrentlyReadingBooksInteractor
import org.calvavex.core.userBooks.domain.interactor.GetFinishedBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetTreeCategoriesInteractor

class GetMyBooksDataInteractor(
        private val coroutineContext: CoroutineContext,
        private val getBooksCurrentlyReading: GetCurrentlyReadingBooksInteractor,
        private val getBooksFavoriteInteractor: GetBooksInMyBooksInteractor,
        private val getBooksFinishedInteractor: GetFinishedBooksInteractor,
        private val getMoreBooksInteractor: GetMoreBooksInteractor,
        private val getCategoriesInteractor: GetTreeCategoriesInteractor,
        private val getDownloadedBooksInteractor: GetBooksDownloadedFullInformationInteractor
) {

    /**
     * The offset and limit go unchanged to getMoreBooksInteractor; withContext makes every fetch
     * below run on the injected context.
     */
    suspend operator fun invoke(suggestedBooksPaginationOffset: Int, suggestedBooksPaginationLimit: Int): MyBooksData = withContext(coroutineContext) {
        val booksDownloadedLimit = 11

        // Each section falls back to an empty result when its source fails
        val booksCurrentlyReading = runCatching { HomeDataBooks(getBooksCurrentlyReading(offset = 0, limit = 11), 10) }.getOrElse {
            HomeDataBooks(emptyList(), 10)
        }
        val booksFavorite = runCatching { HomeDataBooks(getBooksFavoriteInteractor(offset = 0, limit = 11), 10) }.getOrElse {
            HomeDataBooks(emptyList(), 10)
        }
        val booksFinished = runCatching { HomeDataBooks(getBooksFinishedInteractor(offset = 0, limit = 11), 10) }.getOrElse {
            HomeDataBooks(emptyList(), 10)
        }
        // Unlike the neighbouring sections, an exception here is not caught and aborts the whole
        // call.
        val booksDownloaded = getDownloadedBooksInteractor(0, booksDownloadedLimit)
        // The predicate ignores its first argument and answers true only when the cache exception
        // is a DataNotValidException; it is used only by the categories fetch.
        val cacheSyncOperation = CacheSyncOperation { _, cacheException -> cacheException is DataNotValidException }

        // Because of this fallback, categories reaches MyBooksData as a list and never as null.
        val categories = runCatching { getCategoriesInteractor(cacheSyncOperation) }.getOrElse { emptyList() }
        val suggestedBooks = runCatching { getMoreBooksInteractor(suggestedBooksPaginationOffset, suggestedBooksPaginationLimit) }.getOrElse { emptyList() }

        // Arguments are positional, so their order must match the MyBooksData constructor;
        // swapping two HomeDataBooks sections would still compile.
        return@withContext MyBooksData(
                booksCurrentlyReading,
                booksFinished,
                suggestedBooks,
                HomeDataBooks(booksDownloaded, 10),
                booksFavorite,
                categories
        )
    }
}
