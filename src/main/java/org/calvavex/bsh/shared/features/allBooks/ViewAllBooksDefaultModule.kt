/*
 * Builds the view-all-books data interactor from a shared coroutine context, the Libris and core
 * user-book SDK components, and the home component. The recommended, suggested, new, category and
 * language/grade home interactors are created lazily on first use and then reused. The exposed
 * getter assembles a fresh aggregate interactor on every read. It wires those cached interactors
 * together with user-book, banner, collection and downloaded-book interactors taken straight from
 * the components.
 */
package org.calvavex.bsh.shared.features.allBooks

import com.melreria.kotlin.common.logger.Logger

import kotlin.coroutines.CoroutineContext

import org.calvavex.bsh.shared.commons.WeekNumberProvider
import org.calvavex.bsh.shared.features.allBooks.domain.interactor.GetViewAllBooksDataInteractor
import org.calvavex.bsh.shared.features.home.HomeComponent
import org.calvavex.bsh.shared.features.home.domain.GetHomeCategoryBooksInteractor
import org.calvavex.bsh.shared.features.home.domain.GetHomeRecommendedBooksInteractor
import org.calvavex.bsh.shared.features.home.domain.GetLanguageAndGradesInformationInteractor
import org.calvavex.bsh.shared.features.home.domain.GetNewBooksInteractor
import org.calvavex.bsh.shared.features.home.domain.GetSuggestedBooksInteractor
import org.calvavex.core.CoreUserBookSdkComponent
import org.calvavex.librissdk.provider.LibrisComponent

class ViewAllBooksDefaultModule constructor(private val coroutineContext: CoroutineContext,
                                            private val librisComponent: LibrisComponent,
                                            private val coreUserBookSdkComponent: CoreUserBookSdkComponent,
                                            private val homeComponent: HomeComponent,
                                            private val logger: Logger
) : ViewAllBooksComponent {

    /**
     * Created once on first access and then reused; it gets its own WeekNumberProvider instance,
     * as do the new-book and category interactors.
     */
    private val homeRecommendedBooksInteractor by lazy {
        GetHomeRecommendedBooksInteractor(coroutineContext, WeekNumberProvider(), librisComponent.booksComponent.recommendedBooksInteractor)
    }

    private val suggestedBooksInteractor by lazy {
        GetSuggestedBooksInteractor(coroutineContext, librisComponent.booksComponent.booksInteractor)
    }

    private val newBooksInteractor by lazy {
        GetNewBooksInteractor(coroutineContext, librisComponent.booksComponent.booksInteractor, WeekNumberProvider())
    }

    /**
     * Combines the user's preferred grade and language with the SDK's grade and book-language
     * lists; getPreferredLanguageInteractor() runs only once, when this lazy value is first built.
     */
    private val languageAndGradesInformationInteractor by lazy {
        GetLanguageAndGradesInformationInteractor(
                coroutineContext,
                coreUserBookSdkComponent.userPreferencesCoreComponent.preferredGradeInteractor,
                coreUserBookSdkComponent.userPreferencesCoreComponent.getPreferredLanguageInteractor(),
                librisComponent.gradeComponent.gradesInteractor,
                librisComponent.booksLanguageComponent.bookLanguagesInteractor)
    }

    private val homeCategoriesBookInteractor by lazy {
        GetHomeCategoryBooksInteractor(coroutineContext, WeekNumberProvider(), librisComponent.booksComponent.categoryBooksInteractor)
    }

    /**
     * A custom getter rather than lazy, so each read builds a new aggregate interactor. The lazy
     * home interactors inside it are shared across those instances, while component-provided ones,
     * including getBannerBooksInteractor(), are fetched again on every read.
     */
    override val viewAllBooksDataInteractor
        get() = GetViewAllBooksDataInteractor(
                coroutineContext,
                languageAndGradesInformationInteractor,
                coreUserBookSdkComponent.userBooksCoreComponent.currentlyReadingBooksInteractor,
                coreUserBookSdkComponent.userBooksCoreComponent.bookInMyBooksInteractor,
                coreUserBookSdkComponent.userBooksCoreComponent.finishedBooksInteractor,
                suggestedBooksInteractor,
                homeRecommendedBooksInteractor,
                homeCategoriesBookInteractor,
                librisComponent.booksComponent.getBannerBooksInteractor(),
                newBooksInteractor,
                librisComponent.booksComponent.collectionBooksInteractor,
                homeComponent.booksDownloadedFullInformationInteractor)

}
