/*
 * Wires the user-books interactors from the user, user-book and books components, handing each one
 * the same coroutine dispatcher and logger. Every member builds a new object on each access. Each
 * of the three list interactors calls getUserBooksFullInformationInteractor, which in turn calls
 * getCachedBooksDetailInteractor, so a single read of a list property constructs a fresh chain of
 * objects.
 */
package org.calvavex.core.userBooks

import com.melreria.kotlin.common.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.core.book.GetCachedBooksDetailInteractor
import org.calvavex.core.userBooks.domain.interactor.GetBooksInMyBooksInteractor
import org.calvavex.core.userBooks.domain.interactor.GetCurrentlyReadingBooksInteractor
import org.calvavex.core.userBooks.domain.interactor.GetFinishedBooksInteractor
import org.calvavex.core.userBooks.domain.interactor.GetUserBooksFullInformationInteractor
import org.calvavex.librissdk.books.BooksComponent
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.userBook.UserBookComponent

/**
 * Holds only dependencies and no interactor instances, so nothing it returns is shared between
 * callers.
 */
class UserBooksCoreDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val userBookComponent: UserBookComponent,
    private val booksComponent: BooksComponent,
    private val userComponent: UserComponent,
    private val logger: Logger
) : UserBooksCoreComponent {

    /**
     * This is a custom getter, not an initializer, so reading the property twice yields two
     * separate interactors, each with its own full-information interactor.
     */
    override val bookInMyBooksInteractor get() = GetBooksInMyBooksInteractor(
        coroutineContext = coroutineDispatcher,
        getUserBooksFullInformationInteractor = this.getUserBooksFullInformationInteractor(),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )

    override fun getCachedBooksDetailInteractor() = GetCachedBooksDetailInteractor(
        coroutineContext = coroutineDispatcher,
        getBookDetailInteractor = booksComponent.getBookDetailInteractor()
    )

    override val currentlyReadingBooksInteractor get() = GetCurrentlyReadingBooksInteractor(
        coroutineContext = coroutineDispatcher,
        getUserBooksFullInformationInteractor = this.getUserBooksFullInformationInteractor(),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )

    override val finishedBooksInteractor get() = GetFinishedBooksInteractor(
        coroutineContext = coroutineDispatcher,
        getUserBooksFullInformationInteractor = this.getUserBooksFullInformationInteractor(),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )

    /**
     * This is not declared in UserBooksCoreComponent. It builds a new
     * GetCachedBooksDetailInteractor on every call, so the three list interactors never share an
     * instance, nor whatever state that instance holds between calls.
     */
    fun getUserBooksFullInformationInteractor() = GetUserBooksFullInformationInteractor(
        coroutineContext = coroutineDispatcher,
        getAllUserBookInteractor = userBookComponent.getAllUserBookInteractor(),
        getBooksInteractor = booksComponent.booksInteractor,
        getCachedBooksDetailInteractor = this.getCachedBooksDetailInteractor(),
        getUserInteractor = userComponent.userInteractor,
        logger = logger
    )
}
