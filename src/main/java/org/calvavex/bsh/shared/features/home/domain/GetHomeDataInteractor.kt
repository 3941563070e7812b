/*
 * Builds the home screen's data by starting each section's fetch concurrently in the injected
 * coroutine context and combining the awaited results into one HomeData. Each book section asks
 * for one item past a limit of ten and passes that limit along with the list. Most fetches catch
 * any exception and fall back to an empty list or null, so one failing source leaves its section
 * empty. Categories, language and grades, per-collection books, the branding fallback and the user
 * info read are not caught, so any of them failing fails the whole call.
 */
package org.calvavex.bsh.shared.features.home.domain

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.CacheSyncOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.core.userVroomTip.domain.GetUserVroomTipDayFullInformationInteractor
import org.calvavex.librissdk.banner.domain.interactor.GetBannerActiveInteractor
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.books.data.query.BooksQuerySortType
import org.calvavex.librissdk.books.data.query.Collection
import org.calvavex.librissdk.books.domain.interactor.GetCollectionBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetCollectionsInteractor
import org.calvavex.librissdk.books.domain.interactor.GetTreeCategoriesInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.featured.domain.interactor.GetFeaturedActiveInteractor

class GetHomeDataInteractor(
    private val coroutineContext: CoroutineContext,
    private val localeProvider: LocaleProvider,
    private val getBrandingInteractor: GetBrandingInteractor,
    private val getRecommendedBooksInteractor: GetHomeRecommendedBooksInteractor,
    private val getBooksCurrentlyReadingInteractor: GetBooksCurrentlyReadingInteractor,
    private val getCategoriesInteractor: GetTreeCategoriesInteractor,
    private val getSuggestedBooksInteractor: GetSuggestedBooksInteractor,
    private val getNewBooksInteractor: GetNewBooksInteractor,
    private val getBannerActiveInteractor: GetBannerActiveInteractor,
    private val getLanguageAndGradesInformationInteractor: GetLanguageAndGradesInformationInteractor,
    private val getFeaturedActiveInteractor: GetFeaturedActiveInteractor,
    private val getCollectionsInteractor: GetCollectionsInteractor,
    private val getCollectionBooksInteractor: GetCollectionBooksInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val getVroomTipDayInteractor: GetUserVroomTipDayFullInformationInteractor
) {

    /**
     * Collections arrive sorted by UPDATED_AT_DESC. Their books are then fetched one collection
     * after another inside this single coroutine, not in parallel. If listing the collections
     * fails, the result is no shelves. A failure while fetching one collection's books is not
     * caught and ends the whole home load.
     */
    private suspend fun getCollectionsHomeDataBooks(): List<CollectionHomeDataBooks> {
        val limit = 10
        val collections = try {
            getCollectionsInteractor(BooksQuerySortType.UPDATED_AT_DESC)
        } catch (ignored: Exception) {
            emptyList()
        }
        return collections.map { collection ->
            // One more book than the shelf limit is requested
            val query = Collection(0, limit + 1, collectionId = collection.id.toString())
            val books = getCollectionBooksInteractor(query)
            CollectionHomeDataBooks(collection, books, limit)
        }
    }

    private suspend fun getCurrentlyReadingHomeDataBooks(): HomeDataBooks {
        val offset = 0
        val limit = 10
        val books = try {
            // Unlike the new, recommended and suggested calls, this call passes no cache operation
            // argument.
            getBooksCurrentlyReadingInteractor(offset, limit + 1)
        } catch (ignored: Exception) {
            emptyList()
        }
        return HomeDataBooks(
            books,
            limit
        )
    }

    private suspend fun getNewHomeDataBooks(): HomeDataBooks {
        val offset = 0
        val limit = 10
        val newBooks = try {
            // Offset 0 and 11 items, read through a CacheSyncOperation; any exception gives an
            // empty list.
            getNewBooksInteractor(offset, limit + 1, CacheSyncOperation())
        } catch (ignored: Exception) {
            emptyList()
        }
        return HomeDataBooks(
            newBooks,
            limit
        )
    }

    private suspend fun getRecommendedHomeDataBooks(): HomeDataBooks {
        val offset = 0
        val limit = 10
        val recommendedBooks = try {
            // Same shape as the new-books fetch: offset 0, 11 items, CacheSyncOperation, empty
            // list on failure.
            getRecommendedBooksInteractor(offset, limit + 1, CacheSyncOperation())
        } catch (ignored: Exception) {
            emptyList()
        }
        return HomeDataBooks(
            recommendedBooks,
            limit
        )
    }

    private suspend fun getSuggestedHomeDataBooks(): HomeDataBooks {
        val offset = 0
        val limit = 10
        val suggestedBooks = try {
            // Same shape again: offset 0, 11 items, CacheSyncOperation, empty list on failure.
            getSuggestedBooksInteractor(offset, limit + 1, CacheSyncOperation())
        } catch (ignored: Exception) {
            emptyList()
        }
        return HomeDataBooks(
            suggestedBooks,
            limit
        )
    }

    /**
     * Every async below is a child of this withContext block. An uncaught exception in any of them
     * cancels its siblings and is rethrown from invoke.
     */
    suspend operator fun invoke(): HomeData = withContext(coroutineContext) {
        val recommendedBooks = async { return@async getRecommendedHomeDataBooks() }
        val shelves = async { return@async getCollectionsHomeDataBooks() }
        val currentlyReadingBook = async { return@async getCurrentlyReadingHomeDataBooks() }
        val suggestedBooks = async { return@async getSuggestedHomeDataBooks() }
        val newBooks = async { return@async getNewHomeDataBooks() }
        // The branding fallback below runs only when the active-banner call throws. A normal
        // return, whatever its value, ends the block early. If the branding lookup itself throws,
        // that is not caught.
        val banner = async {
            try {
                return@async getBannerActiveInteractor(CacheSyncOperation())
            } catch (ignored: Exception) {
            }

            // Without an active banner, the branding banner is shown instead
            val brandingBanner = getBrandingInteractor().banner
            return@async if (brandingBanner != null) {
                Banner.Branding(brandingBanner.id, brandingBanner.url)
            } else {
                null
            }
        }
        val categories = async { return@async getCategoriesInteractor() }
        val languageAndGrades = async { return@async getLanguageAndGradesInformationInteractor() }
        val customBookRecommendedShelfTitle = async {
            return@async try {
                getFeaturedActiveInteractor(CacheSyncOperation()).title
            } catch (ignored: Exception) {
                null
            }
        }
        // This runs in the parent coroutine while the earlier asyncs are already running, reads
        // through a CacheOperation and is not wrapped in try. The flag is true only when WhatsApp
        // is enabled and the deep link is non-null and non-blank, so enabled with "" gives false.
        val vroomTipEnabled = getUserInfoInteractor(CacheOperation()).project.run {
            whatsAppEnabled && !whatsAppDeepLink.isNullOrBlank()
        }
        val vroomTip = async {
            return@async try {
                // Any exception leaves the tip null rather than failing the home load.
                getVroomTipDayInteractor.invoke()
            } catch (ignored: Exception) {
                null
            }
        }

        // Arguments are positional, so their order must match the HomeData constructor. A null
        // featured title stays null. Otherwise it is passed through getTranslation with the locale
        // provider.
        return@withContext HomeData(
            banner.await(),
            recommendedBooks.await(),
            shelves.await(),
            currentlyReadingBook.await(),
            categories.await(),
            suggestedBooks.await(),
            newBooks.await(),
            languageAndGrades.await(),
            customBookRecommendedShelfTitle.await()?.run {
                getTranslation(this, localeProvider)
            },
            vroomTipEnabled,
            vroomTip.await(),
            localeProvider
        )
    }
}
