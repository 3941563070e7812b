package org.calvavex.bsh.shared.features.bookDetail.domain

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.error.DataNotValidException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.domain.interactor.GetBookDetailInteractor
import org.calvavex.librissdk.books.domain.interactor.SaveBookDetailInteractor
import org.calvavex.librissdk.books.domain.model.Book

class GetAndUpdateBookDetailInteractor(private val coroutineContext: CoroutineContext,
                                       internal val getBookDetailInteractor: GetBookDetailInteractor,
                                       private val saveBookDetailInteractor: SaveBookDetailInteractor,
                                       internal val logger: Logger) {

    internal val tag = "GetAndUpdateBookDetailInteractor"

    /**
     *
     * Makes sure the book detail of the shelf book is cached, saving it when no cached copy exists
     */
    private fun updateBookDetailCacheIfNeeded(scope: CoroutineScope, bookFromShelf: Book) {
        // This runs on Dispatchers.Default, not on the injected coroutineContext.
        scope.launch(Dispatchers.Default) {
            //Check if cache is available
            val cachedBook: Book? = try {
                // Any failure here counts as "not cached", so the next lookup is still tried.
                getBookDetailInteractor(bookFromShelf.id, CacheSyncOperation())
            } catch (e: Exception) {
                null
            }
            if (cachedBook != null) {
                logger.d(tag, "Book found in cache(valid only)")
                return@launch
            }
            logger.d(tag, "Book NOT found in network or cache(valid only)")

            //Get book from cache even if expired
            val expiredCachedBook: Book? = try {
                // An expired entry is accepted here, so an existing stale copy is never
                // overwritten by the shelf book.
                getBookDetailInteractor(bookFromShelf.id, CacheOperation { it is DataNotValidException })
            } catch (e: Exception) {
                null
            }
            if (expiredCachedBook != null) {
                logger.d(tag, "Book found in cache(expired)")
                return@launch
            }
            // A failure in the save below is not caught, so it cancels the enclosing scope and
            // invoke throws.
            logger.d(tag, "Book NOT found in cache(expired)")

            //We do not have book detail info in cache of bookFromShelf. Force save
            saveBookDetailInteractor(bookFromShelf)
            logger.d(tag, "Saved book detail info in bookFromShelf")
        }
    }


    /**
     * Strategy:
     * 1- Returns book stored locally(if exists)
     * 2- Look for information in cache
     * 2.1 - If information stored there are expired. Force network request and save
     */
    suspend operator fun invoke(bookId: String, bookFromShelf: Book?): Book = withContext(coroutineContext) {
        // 1- Book available in shelf. Return it
        return@withContext if (bookFromShelf != null) {
            // The launched job is a child of the withContext scope, so invoke does not return
            // until the cache check and any save have finished.
            updateBookDetailCacheIfNeeded(this, bookFromShelf)
            logger.d(tag, "BookFromShelf available. Returning it")
            bookFromShelf
        } else {
            //If not in shelf. Get book by id
            logger.d(tag, "BookFromShelf not available. Returning book from cache or network")

            //Get from cache or fetch it from network if our cache is not valid anymore
            val operation: CacheSyncOperation = CacheSyncOperation { _, cacheException ->
                cacheException is DataNotValidException
            }
            // Unlike the shelf path, errors from this lookup are not caught and reach the caller.
            getBookDetailInteractor(bookId, operation)
        }
    }
}
