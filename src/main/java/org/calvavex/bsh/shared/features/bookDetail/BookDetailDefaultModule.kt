/*
 * Wires the book-detail feature: it holds the context, the SDK get and save interactors and a
 * logger, and passes all four to a new GetAndUpdateBookDetailInteractor on each call.
 */
package org.calvavex.bsh.shared.features.bookDetail

import com.melreria.kotlin.common.logger.Logger

import kotlin.coroutines.CoroutineContext

import org.calvavex.bsh.shared.features.bookDetail.domain.GetAndUpdateBookDetailInteractor
import org.calvavex.librissdk.books.domain.interactor.GetBookDetailInteractor
import org.calvavex.librissdk.books.domain.interactor.SaveBookDetailInteractor

class BookDetailDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val getBookDetailInteractor: GetBookDetailInteractor,
    private val saveBookDetailInteractor: SaveBookDetailInteractor,
    private val logger: Logger
) : BookDetailComponent {

    /**
     * Arguments are passed by position, so their order must match that constructor's parameter
     * order.
     */
    override fun getAndUpdateBookDetailInteractor() =
        GetAndUpdateBookDetailInteractor(
            coroutineContext,
            getBookDetailInteractor,
            saveBookDetailInteractor,
            logger
        )
}
