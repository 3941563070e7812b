/*
 * Bundles a coroutine context, a getter for a single BookState and the interactor that supplies
 * the current user's id, all kept private.
 */
package org.calvavex.librarybookstate.domain

import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import org.calvavex.librarybookstate.model.BookState
import org.calvavex.librarybookstate.provider.GetUserIdRequiredInteractor

class GetLibraryBookStateInteractor(
    private val coroutineContext: CoroutineContext,
    private val getLibraryBook: GetInteractor<BookState>,
    private val getUserIdRequiredInteractor: GetUserIdRequiredInteractor,
)
