/*
 * Downloads a whole book: it fetches the container, then the OPF package it names, then every
 * manifest item in order, reporting progress after each item. It records the book's state only
 * once all fetches finish without throwing, and each call runs on the injected coroutine context.
 */
package org.calvavex.bookdownloader.domain

import com.calvavex.data.domain.GetContainerInteractor
import com.calvavex.data.domain.GetPackageInteractor
import com.calvavex.data.domain.GetResourceInteractor
import com.calvavex.data.provider.AbsolutePathResolver
import kotlinx.coroutines.withContext
import org.calvavex.librarybookstate.domain.PutLibraryBookStateInteractor
import kotlin.coroutines.CoroutineContext

class DownloadBookInteractor(private val coroutineContext: CoroutineContext,
                             private val bookId: String,
                             private val bookVersion: String,
                             private val getContainerInteractor: GetContainerInteractor,
                             private val getPackageInteractor: GetPackageInteractor,
                             private val getResourceInteractor: GetResourceInteractor,
                             private val putLibraryBookStateInteractor: PutLibraryBookStateInteractor) {

    suspend operator fun invoke(progress: (progress: Float) -> Unit) = withContext(coroutineContext) {
        val container = getContainerInteractor(isDownload = true)
        val opfPackage = getPackageInteractor(container.defaultOpfPath(), isDownload = true)
        val itemBindingList = opfPackage.manifest.items
        // Manifest hrefs are relative to the OPF file's directory, so each is resolved against it
        // before fetching; with an empty manifest no progress is reported but the state is still
        // put.
        itemBindingList.forEachIndexed { index, itemBinding ->
            val absolutePath = AbsolutePathResolver(container.defaultOpfDirectoryPath(), itemBinding.href)
            // The returned value is unused; only the call with isDownload set is needed here.
            getResourceInteractor(absolutePath, isDownload = true)
            // Reported after fetching item index, so with 4 items the values are 0.25, 0.5, 0.75
            // and 1.0.
            progress((index + 1) / itemBindingList.size.toFloat())
        }
        // Reached only if no fetch throws, so a failed download leaves the state unrecorded.
        putLibraryBookStateInteractor(bookId, bookVersion)
    }
}
