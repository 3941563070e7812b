/*
 * Builds the book interactors from injected SDK and feature components, and every interactor it
 * builds shares the one coroutine context passed in. Each call creates a new interactor, since
 * nothing is cached, so repeated calls return separate objects. The data interactor is assembled
 * from the user-book interactors, a fresh more-books interactor, the category tree interactor and
 * the home component's downloaded-books interactor.
 */
package org.calvavex.bsh.shared.features.myBooks

import com.melreria.kotlin.common.logger.Logger
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.home.HomeComponent
import org.calvavex.bsh.shared.features.myBooks.domain.interactor.GetMoreBooksInteractor
import org.calvavex.bsh.shared.features.myBooks.domain.interactor.GetMyBooksDataInteractor
import org.calvavex.core.userBooks.UserBooksCoreComponent
import org.calvavex.librissdk.books.BooksComponent
import org.calvavex.librissdk.booksCategories.BooksCategoriesComponent

/**
 * Component that provides interactors for the [MyBooksComponent]
 */
class MyBooksDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val booksComponent: BooksComponent,
    private val userBooksCoreComponent: UserBooksCoreComponent,
    private val booksCategoriesComponent: BooksCategoriesComponent,
    private val homeComponent: HomeComponent,
    private val logger: Logger
) : MyBooksComponent {

    override fun getMoreBooksInteractor(): GetMoreBooksInteractor {
        return GetMoreBooksInteractor(
            coroutineContext = coroutineContext,
            getBooksInteractor = booksComponent.booksInteractor
        )
    }

    override fun getMyBooksDataInteractor(): GetMyBooksDataInteractor {
        // Only the context is passed by name and the rest go by position, so this argument order
        // must match the GetMyBooksDataInteractor constructor. The call to getMoreBooksInteractor
        // gives the data interactor its own new instance.
        return GetMyBooksDataInteractor(
            coroutineContext = coroutineContext,
            userBooksCoreComponent.currentlyReadingBooksInteractor,
            userBooksCoreComponent.bookInMyBooksInteractor,
            userBooksCoreComponent.finishedBooksInteractor,
            getMoreBooksInteractor(),
            booksCategoriesComponent.treeCategoriesInteractor,
            homeComponent
                .booksDownloadedFullInformationInteractor,
        )
    }
}
