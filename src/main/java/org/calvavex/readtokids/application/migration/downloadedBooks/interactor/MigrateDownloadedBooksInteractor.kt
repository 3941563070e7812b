/*
 * Moves data out of two databases in a fixed order on the injected context: each downloaded
 * resource is re-saved, its database is deleted, then each earlier book state is written as a
 * BookState and the second database is deleted.
 */
package org.calvavex.readtokids.application.migration.downloadedBooks.interactor

import android.content.Context
import com.melreria.kotlin.data.query.AllObjectsQuery
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.calvavex.data.xml.epub.model.ResourceData
import kotlinx.coroutines.withContext
import org.calvavex.librarybookstate.domain.UserLibraryBookStateVersionQuery
import org.calvavex.librarybookstate.model.BookState
import org.calvavex.readtokids.application.migration.downloadedBooks.model.BookStateEntityMigration
import kotlin.coroutines.CoroutineContext

class MigrateDownloadedBooksInteractor(
    private val coroutineContext: CoroutineContext,
    private val context: Context,
    private val getAllDownloadedBooks: GetInteractor<Map<String, ResourceData>>,
    private val saveDownloadedBooks: PutInteractor<ResourceData>,
    private val getPreviousBookStates: GetAllInteractor<BookStateEntityMigration>,
    private val putLibraryBookStateInteractor: PutInteractor<BookState>
) {

    suspend operator fun invoke(): Unit = withContext(coroutineContext) {
        val downloadedBooks = getAllDownloadedBooks(AllObjectsQuery())
        // Each resource is saved under its original map key, so it stays reachable by the same
        // key.
        downloadedBooks.forEach { (key, value) -> saveDownloadedBooks(value, KeyQuery(key)) }

        // Runs only after every save returns; a save that throws ends invoke here and leaves this
        // database in place.
        context.deleteDatabase("reader.storage.db")

        // Get previous states from library book state
        getPreviousBookStates(AllObjectsQuery()).forEach {
            // The state is keyed by user, book and version, so entries for different users or
            // versions stay apart.
            val query = UserLibraryBookStateVersionQuery(it.userId, it.bookId, it.bookVersion)
            // Every migrated state gets 0L as its third value.
            val data = BookState(it.bookId, it.bookVersion, 0L)
            putLibraryBookStateInteractor(data, query)
        }

        // Deleted last, after every earlier state has been written.
        context.deleteDatabase("librarybook.db")
    }

}
