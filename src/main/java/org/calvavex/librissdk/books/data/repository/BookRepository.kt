/*
 * Wraps another book repository so each book it returns has its activities either cleared or
 * filled in, depending on whether the user's project has activities enabled. Both get and getAll
 * read that flag first and then pass each book through addActivityData. For each book, that method
 * fetches the host's completed activity ids and the user's country, looks up each activity's
 * category and marks whether it is completed.
 */
package org.calvavex.librissdk.books.data.repository

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.data.repository.GetRepository
import org.calvavex.librissdk.books.data.entity.BookActivityEntity
import org.calvavex.librissdk.books.data.entity.BookEntity
import org.calvavex.librissdk.books.data.query.BookActivity
import org.calvavex.librissdk.books.data.query.BookActivityQuery
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetCompletedBookActivitiesIdsFromHostInteractor
import org.calvavex.librissdk.external.domain.GetUserInfoRequiredDataFromHostInteractor

/**
 *  Loads books and fills in their activities with category and completion data.
 */
class BookRepository(private val bookRepository: GetRepository<BookEntity>,
                     private val getUserInfoInteractor: GetUserInfoInteractor,
                     private val getBookHeaderInteractor: GetBookHeadersInteractor,
                     private val getBookActivityCategoryRepository: GetRepository<BookActivityEntity.CategoryEntity>,
                     private val getCompletedBookActivitiesIdsFromHostInteractor: GetCompletedBookActivitiesIdsFromHostInteractor,
                     private val getUserInfoRequiredDataFromHostInteractor: GetUserInfoRequiredDataFromHostInteractor)
    : GetRepository<BookEntity> {

    override suspend fun get(query: Query, operation: Operation): BookEntity {
        val bookEntity = bookRepository.get(query, operation)
        return addActivityData(bookEntity, areActivitiesEnabled())
    }

    override suspend fun getAll(query: Query, operation: Operation): List<BookEntity> {
        val books = bookRepository.getAll(query, operation)
        return addActivityData(books)
    }

    private suspend fun addActivityData(bookEntity: BookEntity, sourceActivitiesEnabled: Boolean): BookEntity {
        // When activities are disabled, no host or category calls are made, and the list is set to
        // empty rather than null.
        if (!sourceActivitiesEnabled) {
            bookEntity.activities = listOf()
            return bookEntity
        }

        // These are fetched once per book and shared by all of its activities.
        val completedBookActivitiesIds = getCompletedBookActivitiesIdsFromHostInteractor(bookEntity.id)
        val userInfoRequiredData = getUserInfoRequiredDataFromHostInteractor()

        // A null activities list stays null, because the block only runs when the list is present.
        bookEntity.activities = bookEntity.activities?.let {
            it.map { bookActivity ->
                val activityCategoryRequest = BookActivityQuery(getBookHeaderInteractor,
                        BookActivity(bookActivity.activityCategoryCode, userInfoRequiredData.countryCode))

                // The category is looked up by the activity's category code together with the
                // user's country code.
                val activityCategory = getBookActivityCategoryRepository.get(activityCategoryRequest, CacheSyncOperation())
                // Completion is matched on the string form of the id, so an activity with id 7 is
                // completed only if the host ids contain "7".
                bookActivity.copy(category = activityCategory,
                        isCompleted = completedBookActivitiesIds.contains(bookActivity.id.toString()))
            }
        }
        // The same entity is changed in place and returned.
        return bookEntity
    }

    private suspend fun addActivityData(bookEntities: List<BookEntity>): List<BookEntity> {
        // Reading the flag once means every book in the list uses the same value.
        val sourceActivitiesEnabled = areActivitiesEnabled()
        return bookEntities.map { addActivityData(it, sourceActivitiesEnabled) }
    }

    // Falls back to false when the user info can't be loaded
    private suspend fun areActivitiesEnabled(): Boolean {
        return try {
            val userInfo = getUserInfoInteractor(CacheOperation())
            return userInfo.project.activitiesEnabled
        } catch (e: Exception) {
            // Because the flag is then false, every returned book ends up with an empty activities
            // list.
            false
        }
    }
}
