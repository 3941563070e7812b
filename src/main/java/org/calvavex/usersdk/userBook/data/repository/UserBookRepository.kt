/*
 * Sends user-book reads, deletes and writes through one RepositoryMapper after checking the query
 * type and mapping each UserBookQuery to a UserBookNetworkDataQuery. Get, getAll and delete map
 * the query and forward it with the caller's operation. Writes accept only MainOperation with an
 * Update or CreateMultiple query. They first put the mapped query with MainOperation, then copy
 * each result with synchronization set to true and the request's openedAt, then store it through
 * PutUserBooksDbQuery with CacheOperation. If that path throws any exception, the request's own
 * books are written to the cache unchanged instead.
 */
package org.calvavex.usersdk.userBook.data.repository

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.data.repository.DeleteRepository
import com.melreria.kotlin.data.repository.GetRepository
import com.melreria.kotlin.data.repository.PutRepository
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import org.calvavex.usersdk.userBook.data.entity.UserBookEntity
import org.calvavex.usersdk.userBook.data.query.base.UserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.data.query.db.PutUserBooksDbQuery
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery

/**
 * cacheRepository serves both steps of a write: the query and operation passed in decide whether
 * it reaches the network-backed data query or the database query.
 */
class UserBookRepository(
        private val cacheRepository: RepositoryMapper<UserBookEntity, UserBook>,
        userBookQueryMapper: Mapper<in UserBookQuery, out UserBookNetworkDataQuery>
) : GetRepository<UserBook>, PutRepository<UserBook>, DeleteRepository {

    private val userBookQueryMapper: Mapper<UserBookQuery, UserBookNetworkDataQuery>

    init {
        // Keeps the variance-projected constructor mapper under an invariant type for the calls
        // below.
        this.userBookQueryMapper = userBookQueryMapper as Mapper<UserBookQuery, UserBookNetworkDataQuery>
    }

    /**
     * A non-UserBookQuery is rejected with IllegalArgumentException before any mapping, and the
     * operation is forwarded unchanged.
     */
    override suspend fun delete(query: Query, operation: Operation) {
        if (query !is UserBookQuery) {
            throw IllegalArgumentException("Query must be a UserBookQuery")
        }

        val mappedQuery = userBookQueryMapper.map(query)
        cacheRepository.delete(mappedQuery, operation)
    }

    override suspend fun get(query: Query, operation: Operation): UserBook {
        if (query !is UserBookQuery) {
            throw IllegalArgumentException("Query must be a UserBookQuery")
        }

        val mappedQuery = userBookQueryMapper.map(query)
        return cacheRepository.get(mappedQuery, operation)
    }

    override suspend fun getAll(query: Query, operation: Operation): List<UserBook> {
        if (query !is UserBookQuery) {
            throw IllegalArgumentException("Query must be a UserBookQuery")
        }

        val mappedQuery = userBookQueryMapper.map(query)
        return cacheRepository.getAll(mappedQuery, operation)
    }

    /**
     * The book argument is ignored, because the saved book comes from the Update query. The
     * operation is checked before the query, so a call wrong in both ways reports
     * OperationNotSupportedException.
     */
    override suspend fun put(query: Query, book: UserBook?, operation: Operation): UserBook {
        if (!(operation is MainOperation)) {
            throw OperationNotSupportedException("Only MainOperation is supported")
        }

        if (query !is UserBookQuery.Update) {
            throw QueryNotSupportedException("Only UserBookQuery.Update is supported")
        }

        val mappedQuery = userBookQueryMapper.map(query)

        // Any exception, whether from the network put or from the later cache put, sends the
        // request's book to the cache as it is.
        try {
            return saveNetworkThenCache(mappedQuery, query)
        } catch (e: Exception) {
            return updateCacheIfExists(query)
        }
    }

    private suspend fun saveNetworkThenCache(query: UserBookNetworkDataQuery, update: UserBookQuery.Update): UserBook {
        // Saving in the network
        val userBookWithoutTimestamp = cacheRepository.put(query, null, MainOperation)

        // Keep the openedAt timestamp of the request in the local database and flag the book as saved
        val userBook = userBookWithoutTimestamp.copy(synchronization = true, openedAt = update.getUserBook().openedAt)

        // The cache put returns the stored book, and that becomes the result of put.
        return cacheRepository.put(PutUserBooksDbQuery(), userBook, CacheOperation())
    }

    /**
     * The book is stored exactly as the Update query holds it, so synchronization is left with
     * whatever value the request gave.
     */
    private suspend fun updateCacheIfExists(update: UserBookQuery.Update): UserBook {
        return cacheRepository.put(PutUserBooksDbQuery(), update.getUserBook(), CacheOperation())
    }

    /**
     * The list argument is ignored, because the books come from the CreateMultiple query's
     * listBooks.
     */
    override suspend fun putAll(query: Query, list: List<UserBook>?, operation: Operation): List<UserBook> {
        if (operation !is MainOperation) {
            throw OperationNotSupportedException()
        }

        if (query !is UserBookQuery.CreateMultiple) {
            throw QueryNotSupportedException("Only UserBookQuery.CreateMultiple is supported")
        }

        val mappedQuery = userBookQueryMapper.map(query)

        try {
            return saveNetworkThenCache(mappedQuery, query)
        } catch (e: Exception) {
            return updateCacheIfExists(query)
        }
    }

    private suspend fun saveNetworkThenCache(query: UserBookNetworkDataQuery, multiple: UserBookQuery.CreateMultiple): List<UserBook> {
        // Saving in the network
        val networkResponse = cacheRepository.putAll(query, null, MainOperation)

        // Keep the openedAt timestamps of the request in the local database and flag the books as saved
        val booksWithTimestamp = networkResponse.map { networkBook ->
            // Look up the requested book with the same bookId to reuse its openedAt timestamp
            val responseBookId = networkBook.bookId
            // Example: if a response book has bookId 7 and the request lists book 7 with openedAt
            // T, T is kept. If no requested book matches, the response's own openedAt stays. If
            // the request lists bookId 7 twice, the first one wins.
            val openedAt = multiple.listBooks.firstOrNull { it.bookId == responseBookId }?.openedAt ?: networkBook.openedAt

            networkBook.copy(synchronization = true, openedAt = openedAt)
        }

        return cacheRepository.putAll(PutUserBooksDbQuery(), booksWithTimestamp, CacheOperation())
    }

    /**
     * Falls back to the requested books unchanged, so they are not marked as synchronized.
     */
    private suspend fun updateCacheIfExists(multiple: UserBookQuery.CreateMultiple): List<UserBook> {
        return cacheRepository.putAll(PutUserBooksDbQuery(), multiple.listBooks, CacheOperation())
    }
}
