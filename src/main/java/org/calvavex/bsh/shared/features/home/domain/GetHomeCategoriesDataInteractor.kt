/*
 * Builds a page of home category sections. It clamps the requested window to the list and orders
 * categories by id in a direction chosen by week parity. It then fetches books for each chosen
 * category in turn through GetHomeCategoryBooksInteractor and wraps them in CategoryHomeDataBooks.
 */
package org.calvavex.bsh.shared.features.home.domain

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheSyncOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.commons.WeekNumberProvider
import org.calvavex.librissdk.books.domain.model.Category

class GetHomeCategoriesDataInteractor(
    private val coroutineContext: CoroutineContext,
    private val logger: Logger,
    private val weekNumberProvider: WeekNumberProvider,
    private val getHomeCategoryBooksInteractor: GetHomeCategoryBooksInteractor
) {

    private val tag: String = "GetHomeCategoriesDataInteractor"

    suspend operator fun invoke(categoryList: List<Category>, categoryOffset: Int, categoryLimit: Int): List<CategoryHomeDataBooks> = withContext(coroutineContext) {
        val result = arrayListOf<CategoryHomeDataBooks>()

        // Clamps the end: with 5 categories, offset 3 and limit 4, last becomes 5, which selects
        // sorted positions 3 and 4.
        var last = categoryOffset + categoryLimit
        if (categoryOffset + categoryLimit >= categoryList.size) {
            last = categoryList.size
        }

        // An offset at or past the clamped end returns an empty list before any sorting or
        // fetching.
        if (categoryOffset >= last) {
            return@withContext emptyList()
        }

        val sortedCategories = if (weekNumberProvider.getWeekNumber() % 2 == 0) {
            logger.d(tag, "Week is even")
            categoryList.sortedByDescending { it.id }
        } else {
            logger.d(tag, "Week is odd")
            categoryList.sortedBy { it.id }
        }
        // The window is cut after sorting, so one offset picks different categories in even and
        // odd weeks.
        val modifiedCategoryList = sortedCategories.subList(categoryOffset, last)

        // The fetches run one after another, so result keeps the sorted order.
        modifiedCategoryList.forEach { category ->
            val booksHome = getHomeCategoryBooksInteractor.invoke(
                offset = 0,
                limit = 11,
                categorySlug = category.slug,
                operation = CacheSyncOperation()
            )
            val categoryHomeDataBooks = CategoryHomeDataBooks(
                category = category,
                homeDataBooks = HomeDataBooks(
                    booksHome,
                    10
                )
            )
            result.add(categoryHomeDataBooks)
        }
        result
    }
}
