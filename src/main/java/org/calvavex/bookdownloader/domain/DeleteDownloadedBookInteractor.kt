/*
 * Deletes a downloaded book's library state and, only when that deletion reports success, its
 * files: every manifest resource, then the package file, then the container. All of this runs
 * inside the injected coroutine context.
 */
package org.calvavex.bookdownloader.domain

import com.melreria.kotlin.data.operation.CacheOperation
import com.calvavex.data.domain.GetContainerInteractor
import com.calvavex.data.domain.GetPackageInteractor
import com.calvavex.data.provider.AbsolutePathResolver
import com.calvavex.data.xml.epub.model.Container
import kotlinx.coroutines.withContext
import org.calvavex.librarybookstate.domain.DeleteLibraryBookStateInteractor
import org.calvavex.reader.data.domain.DeletePackageInteractor
import kotlin.coroutines.CoroutineContext

class DeleteDownloadedBookInteractor(
        private val coroutineContext: CoroutineContext,
        private val bookId: String,
        private val bookVersion: String,
        private val getContainerInteractor: GetContainerInteractor,
        private val getPackageInteractor: GetPackageInteractor,
        private val deleteContainerInteractor: DeleteContainerInteractor,
        private val deletePackageInteractor: DeletePackageInteractor,
        private val deleteResourceInteractor: DeleteResourceInteractor,
        private val deleteLibraryBookStateInteractor: DeleteLibraryBookStateInteractor
) {
    suspend operator fun invoke(): Unit = withContext(coroutineContext) {
        val isDeleted = deleteLibraryBookStateInteractor(bookId, bookVersion)
        // A false result ends the call before any file is read or deleted.
        if (!isDeleted) {
            return@withContext
        }

        // The container is read first because every later path comes from it, which is also why it
        // is deleted last.
        val container: Container = getContainerInteractor(operation = CacheOperation())
        val pkg = getPackageInteractor(container.defaultOpfPath(), operation = CacheOperation())
        pkg.manifest.items.forEach {
            // Each manifest href is resolved against the OPF directory path before deletion.
            deleteResourceInteractor(AbsolutePathResolver(container.defaultOpfDirectoryPath(), it.href))
        }
        // Takes the first root file only; first() throws if that list is empty.
        val packageLocationPath = container.rootFiles.rootFiles.first().opfPath
        deletePackageInteractor(packageLocationPath)
        deleteContainerInteractor()
    }
}
