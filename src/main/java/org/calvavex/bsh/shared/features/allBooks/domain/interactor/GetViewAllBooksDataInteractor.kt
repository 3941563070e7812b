/*
 * Builds the data for a "view all" book list by fetching language and grade information, then
 * loading one page of books from the source that the given shelf selects. Both fetches run one
 * after the other inside the injected coroutine context, and their results are bundled into a
 * ViewAllBooksData. Shelves that carry a category, banner or collection supply the extra key their
 * source needs. Any shelf with no matching branch yields an empty book list.
 */
package org.calvavex.bsh.shared.features.allBooks.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.home.domain.GetBooksDownloadedFullInformationInteractor
import org.calvavex.bsh.shared.features.home.domain.GetHomeCategoryBooksInteractor
import org.calvavex.bsh.shared.features.home.domain.GetHomeRecommendedBooksInteractor
import org.calvavex.bsh.shared.features.home.domain.GetLanguageAndGradesInformationInteractor
import org.calvavex.bsh.shared.features.home.domain.GetNewBooksInteractor
import org.calvavex.bsh.shared.features.home.domain.GetSuggestedBooksInteractor
import org.calvavex.core.userBooks.domain.interactor.GetBooksInMyBooksInteractor
import org.calvavex.core.userBooks.domain.interactor.GetCurrentlyReadingBooksInteractor
import org.calvavex.core.userBooks.domain.interactor.GetFinishedBooksInteractor
import org.calvavex.librissdk.books.data.query.Banner
import org.calvavex.librissdk.books.data.query.Collection
import org.calvavex.librissdk.books.domain.interactor.GetBannerBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetCollectionBooksInteractor
import org.calvavex.librissdk.books.domain.model.Book

/**
 * Every field is a read-only constructor dependency. Each interactor backs one shelf branch,
 * except the language and grade interactor, which runs on every call.
 */
class GetViewAllBooksDataInteractor(
    private val coroutineContext: CoroutineContext,
    private val getLanguageAndGradesInformationInteractor: GetLanguageAndGradesInformationInteractor,
    private val getBooksCurrentlyReading: GetCurrentlyReadingBooksInteractor,
    private val getBooksFavoriteInteractor: GetBooksInMyBooksInteractor,
    private val getBooksFinishedInteractor: GetFinishedBooksInteractor,
    private val getSuggestedBooksInteractor: GetSuggestedBooksInteractor,
    private val getRecommendedBooksInteractor: GetHomeRecommendedBooksInteractor,
    private val getHomeCategoryBooksInteractor: GetHomeCategoryBooksInteractor,
    private val getBannerBooksInteractor: GetBannerBooksInteractor,
    private val getNewBooksInteractor: GetNewBooksInteractor,
    private val getCollectionBooksInteractor: GetCollectionBooksInteractor,
    private val getDownloadedBooksInteractor: GetBooksDownloadedFullInformationInteractor,
) {
    /**
     * offset and limit pass unchanged to whichever interactor the shelf selects.
     */
    suspend operator fun invoke(
        offset: Int,
        limit: Int,
        shelf: Shelf
    ): ViewAllBooksData {
        // The whole body runs on the injected context rather than the caller's. Nothing is caught
        // here, so an exception from either fetch reaches the caller.
        return withContext(coroutineContext) {
            // This is fetched before the shelf branch and whatever the shelf is, so it is present
            // even when the book list comes back empty.
            val languageGradeInformation = getLanguageAndGradesInformationInteractor()
            val books: List<Book> = when (shelf) {
                // This is the only branch that passes a CacheSyncOperation to its source.
                Shelf.SuggestedBooks -> getSuggestedBooksInteractor(
                    offset,
                    limit,
                    CacheSyncOperation()
                )
                Shelf.RecommendedBooks -> getRecommendedBooksInteractor(
                    offset,
                    limit
                )
                is Shelf.CategoryBooks -> getHomeCategoryBooksInteractor(
                    offset,
                    limit,
                    shelf.category.slug
                )
                Shelf.CurrentlyReading -> getBooksCurrentlyReading(
                    offset = offset,
                    limit = limit
                )
                Shelf.FavoriteBooks -> getBooksFavoriteInteractor(
                    offset = offset,
                    limit = limit
                )
                Shelf.FinishedBooks -> getBooksFinishedInteractor(
                    offset = offset,
                    limit = limit
                )
                is Shelf.BannerBooks -> getBannerBooksInteractor(
                    Banner(offset, limit, bannerId = shelf.banner.id)
                )

                Shelf.DownloadedBooks -> getDownloadedBooksInteractor(
                    offset,
                    limit
                )
                // The collection branch below converts the collection id to a string for its
                // Collection query, while the banner branch above passes its id unchanged.
                Shelf.NewBooks -> getNewBooksInteractor(offset, limit)

                is Shelf.CollectionBooks -> getCollectionBooksInteractor(
                    Collection(
                        offset,
                        limit,
                        collectionId = shelf.collection.id.toString()
                    )
                )

                else -> emptyList()
            }
            // The books may be empty because the source returned none or because the fallback
            // branch was taken.
            ViewAllBooksData(languageGradeInformation, books)
        }
    }
}
