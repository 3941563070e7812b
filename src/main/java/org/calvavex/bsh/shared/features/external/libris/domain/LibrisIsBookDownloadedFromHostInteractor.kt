/*
 * Answers whether a given version of a book is downloaded by delegating to the library book state
 * provider, switching to the injected coroutine context for the call.
 */
package org.calvavex.bsh.shared.features.external.libris.domain

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librarybookstate.provider.LibraryBookStateProvider
import org.calvavex.librissdk.external.domain.IsBookDownloadedFromHostInteractor

class LibrisIsBookDownloadedFromHostInteractor(
        private val coroutineContext: CoroutineContext,
        private val libraryBookStateProvider: LibraryBookStateProvider) : IsBookDownloadedFromHostInteractor {

    /**
     * The version is passed as its decimal string, so version 3 becomes "3".
     */
    override suspend operator fun invoke(bookId: String, bookVersion: Int): Boolean = withContext(coroutineContext) {
        libraryBookStateProvider.isLibraryBookStateInteractor(bookId, bookVersion.toString())
    }
}
