/*
 * Wires the home feature's interactors from the Libris, core user book and library book state
 * components, plus a locale provider and logger. The three public properties are getters, so every
 * read builds a fresh top-level interactor. The helper interactors those need are lazy: each is
 * created once on first use and then shared by every later top-level instance. Every interactor
 * built here receives the module's coroutine context.
 */
package org.calvavex.bsh.shared.features.home

import com.melreria.kotlin.common.logger.Logger
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.WeekNumberProvider
import org.calvavex.bsh.shared.features.home.domain.GetBooksCurrentlyReadingInteractor
import org.calvavex.bsh.shared.features.home.domain.GetBooksDownloadedFullInformationInteractor
import org.calvavex.bsh.shared.features.home.domain.GetHomeCategoriesDataInteractor
import org.calvavex.bsh.shared.features.home.domain.GetHomeCategoryBooksInteractor
import org.calvavex.bsh.shared.features.home.domain.GetHomeDataInteractor
import org.calvavex.bsh.shared.features.home.domain.GetHomeRecommendedBooksInteractor
import org.calvavex.bsh.shared.features.home.domain.GetLanguageAndGradesInformationInteractor
import org.calvavex.bsh.shared.features.home.domain.GetNewBooksInteractor
import org.calvavex.bsh.shared.features.home.domain.GetSuggestedBooksInteractor
import org.calvavex.core.CoreUserBookSdkComponent
import org.calvavex.librarybookstate.provider.LibraryBookStateProvider
import org.calvavex.librissdk.provider.LibrisComponent

internal class HomeDefaultModule(
        private val coroutineContext: CoroutineContext,
        private val librisComponent: LibrisComponent,
        private val coreUserBookSdkComponent: CoreUserBookSdkComponent,
        private val libraryBookStateProvider: LibraryBookStateProvider,
        private val localeProvider: LocaleProvider,
        private val logger: Logger
) : HomeComponent {

    /**
     * Assembled on every read from the cached lazy helpers and interactors taken straight from the
     * SDK components. The getBrandingInteractor(), getFeaturedActiveInteractor() and
     * getCollectionsInteractor() calls also run again on each read. Unnamed arguments are matched
     * by position, so they must stay in the slot that the constructor's parameter order gives
     * them.
     */
    override val homeDataInteractor: GetHomeDataInteractor
        get() = GetHomeDataInteractor(
                coroutineContext = coroutineContext,
                localeProvider = localeProvider,
                getBrandingInteractor = librisComponent.experienceComponent.getBrandingInteractor(),
                getHomeRecommendedBooksInteractor,
                getBooksCurrentlyReadingInteractor = getBooksCurrentlyReadingInteractor,
                librisComponent.booksCategoriesComponent.treeCategoriesInteractor,
                getSuggestedBooksInteractor = getSuggestedBooksInteractor,
                getNewBooksInteractor = getNewBooksInteractor,
                librisComponent.bannerComponent.bannerActiveInteractor,
                getLanguageAndGradesInformationInteractor = getLanguageAndGradesInformationInteractor,
                getFeaturedActiveInteractor = librisComponent.featuredComponent.getFeaturedActiveInteractor(),
                getCollectionsInteractor = librisComponent.booksComponent.getCollectionsInteractor(),
                getCollectionBooksInteractor = librisComponent.booksComponent.collectionBooksInteractor,
                getUserInfoInteractor = librisComponent.experienceComponent.userInfoInteractor,
                coreUserBookSdkComponent.userVroomTipCoreComponent.getUserVroomTipDayFullInformationInteractor
        )

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create one instance.
     * This helper gets its own WeekNumberProvider, as do the new-books, category-books and
     * categories interactors.
     */
    private val getHomeRecommendedBooksInteractor: GetHomeRecommendedBooksInteractor by lazy {
        GetHomeRecommendedBooksInteractor(
                coroutineContext = coroutineContext,
                weekNumberProvider = WeekNumberProvider(),
                getRecommendedBooksInteractor = librisComponent.booksComponent.recommendedBooksInteractor)
    }

    /**
     * Takes currently-reading books from the core user book component rather than from Libris.
     */
    private val getBooksCurrentlyReadingInteractor: GetBooksCurrentlyReadingInteractor by lazy {
        GetBooksCurrentlyReadingInteractor(
                coroutineContext = coroutineContext,
                getCurrentlyReadingBooksInteractor = coreUserBookSdkComponent.userBooksCoreComponent.currentlyReadingBooksInteractor)
    }

    private val getSuggestedBooksInteractor: GetSuggestedBooksInteractor by lazy {
        GetSuggestedBooksInteractor(coroutineContext = coroutineContext, librisComponent.booksComponent.booksInteractor)
    }

    /**
     * Uses the same librisComponent.booksComponent.booksInteractor property as the suggested-books
     * helper and the downloaded-books getter, and adds a week number provider.
     */
    private val getNewBooksInteractor: GetNewBooksInteractor by lazy {
        GetNewBooksInteractor(
                coroutineContext = coroutineContext,
                librisComponent.booksComponent.booksInteractor,
                weekNumberProvider = WeekNumberProvider())
    }

    /**
     * Combines the user's preferred grade and language from core preferences with the grades and
     * book languages from Libris. The preferred-language argument is positional, so it must stay
     * third.
     */
    private val getLanguageAndGradesInformationInteractor: GetLanguageAndGradesInformationInteractor by lazy {
        GetLanguageAndGradesInformationInteractor(
                coroutineContext = coroutineContext,
                getPreferredGradeInteractor = coreUserBookSdkComponent.userPreferencesCoreComponent.preferredGradeInteractor,
                coreUserBookSdkComponent.userPreferencesCoreComponent.getPreferredLanguageInteractor(),
                getGradesInteractor = librisComponent.gradeComponent.gradesInteractor,
                getBookLanguagesInteractor = librisComponent.booksLanguageComponent.bookLanguagesInteractor)
    }

    /**
     * Only homeCategoriesDataInteractor uses this helper, so it is created when that getter is
     * first read.
     */
    private val getHomeCategoriesBookInteractor: GetHomeCategoryBooksInteractor by lazy {
        GetHomeCategoryBooksInteractor(
                coroutineContext = coroutineContext,
                weekNumberProvider = WeekNumberProvider(),
                librisComponent.booksComponent.categoryBooksInteractor)
    }

    /**
     * Each read gives a new instance with a fresh WeekNumberProvider and the logger. All of these
     * instances share the one lazily built category-books helper.
     */
    override val homeCategoriesDataInteractor: GetHomeCategoriesDataInteractor
        get() = GetHomeCategoriesDataInteractor(
                coroutineContext = coroutineContext,
                logger = logger,
                weekNumberProvider = WeekNumberProvider(),
                getHomeCategoriesBookInteractor)

    /**
     * Built on each read from the library book state provider's all-states interactor, the Libris
     * books interactor and the core component's cached book details interactor. The
     * getCachedBooksDetailInteractor() call also runs again each time.
     */
    override val booksDownloadedFullInformationInteractor: GetBooksDownloadedFullInformationInteractor
        get() = GetBooksDownloadedFullInformationInteractor(
                coroutineContext = coroutineContext,
                getAllLibraryBookStateInteractor = libraryBookStateProvider.getAllLibraryBookStateInteractor,
                booksInteractor = librisComponent.booksComponent.booksInteractor,
                getCachedBooksDetailInteractor = coreUserBookSdkComponent.userBooksCoreComponent.getCachedBooksDetailInteractor())
}
