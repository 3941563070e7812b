/*
 * Builds the interactors that download or delete one book version, identified by the bookId and
 * bookVersion given at construction. The inputs are the EPUB network storage provider, a delete
 * data source and the library-book-state interactors. Both public properties are custom getters,
 * so every read builds a new object graph, and a caller that needs one stable instance must keep
 * the result itself.
 */
package org.calvavex.bookdownloader.provider

import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.toDeleteRepository
import com.calvavex.data.provider.EpubNetworkStorageProvider
import kotlin.coroutines.CoroutineContext
import org.calvavex.bookdownloader.domain.DeleteContainerInteractor
import org.calvavex.bookdownloader.domain.DeleteDownloadedBookInteractor
import org.calvavex.bookdownloader.domain.DeleteResourceInteractor
import org.calvavex.bookdownloader.domain.DownloadBookInteractor
import org.calvavex.librarybookstate.domain.DeleteLibraryBookStateInteractor
import org.calvavex.librarybookstate.domain.HasMoreUsersThisBookInteractor
import org.calvavex.librarybookstate.domain.PutLibraryBookStateInteractor
import org.calvavex.reader.data.domain.DeletePackageInteractor

class DownloaderNetworkStorageProvider(
    private val coroutineContext: CoroutineContext,
    private val bookId: String,
    private val bookVersion: String,
    private val epubNetworkStorageDataProvider: EpubNetworkStorageProvider,
    private val deleteDataSource: DeleteDataSource,
    private val putLibraryBookStateInteractor: PutLibraryBookStateInteractor,
    private val deleteLibraryBookStateInteractor: DeleteLibraryBookStateInteractor,
    private val hasMoreUsersThisBookInteractor: HasMoreUsersThisBookInteractor,
) {

    /**
     * Each read creates one repository and one DeleteResourceInteractor and hands that same
     * instance to the package deleter, the container deleter and the book deleter, so every
     * removal goes through the same repository and book-id source.
     */
    val deleteDownloadedBookInteractor: DeleteDownloadedBookInteractor
        get() {
            val bookIdInteractor = epubNetworkStorageDataProvider.getBookIdInteractor()
            val containerInteractor = epubNetworkStorageDataProvider.containerInteractor
            val packageInteractor = epubNetworkStorageDataProvider.packageInteractor
            val deleteRepository = deleteDataSource.toDeleteRepository()
            val deleteResourceInteractor = DeleteResourceInteractor(
                coroutineContext,
                deleteRepository,
                bookIdInteractor,
            )
            val deletePackageInteractor = DeletePackageInteractor(
                coroutineContext,
                deleteResourceInteractor,
            )
            val deleteContainerInteractor = DeleteContainerInteractor(
                coroutineContext,
                deleteResourceInteractor,
            )
            // Gets both the container and package interactors and their matching deleters, plus
            // the delete interactor for library book state that the download getter does not use.
            return DeleteDownloadedBookInteractor(
                coroutineContext,
                bookId,
                bookVersion,
                containerInteractor,
                packageInteractor,
                deleteContainerInteractor,
                deletePackageInteractor,
                deleteResourceInteractor,
                deleteLibraryBookStateInteractor,
            )
        }

    /**
     * Takes a resource interactor from the provider, which the delete getter does not, and passes
     * the put interactor for library book state where deletion passes the delete one.
     */
    val downloadBookInteractor: DownloadBookInteractor
        get() = DownloadBookInteractor(
            coroutineContext,
            bookId,
            bookVersion,
            epubNetworkStorageDataProvider.containerInteractor,
            epubNetworkStorageDataProvider.packageInteractor,
            epubNetworkStorageDataProvider.getResourceInteractor(),
            putLibraryBookStateInteractor,
        )

}
