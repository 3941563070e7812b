/*
 * Finds the navigable spine entry just before a given resource and returns it as a Resource. Each
 * call loads the container and package, finds the resource's spine position by id and takes the
 * last navigable entry before it. The title comes from the table of contents, and the path is
 * resolved against the package directory.
 */
package org.calvavex.reader.domain.interactors.resources

import com.calvavex.data.provider.AbsolutePathResolver
import com.calvavex.data.provider.DataProvider
import kotlinx.coroutines.withContext
import org.calvavex.reader.domain.error.ResourceNotFoundException
import org.calvavex.reader.domain.interactors.bookinfo.GetTableOfContentsInteractor
import org.calvavex.reader.domain.model.Resource
import org.calvavex.reader.domain.model.getItem
import org.calvavex.reader.domain.model.navigablesFilter
import kotlin.coroutines.CoroutineContext

class GetPreviousResourceInteractor(
    private val coroutineContext: CoroutineContext,
    private val dataProvider: DataProvider
) {

    /**
     * Built from the same context and data provider, so the table of contents is read from the
     * same book.
     */
    val getToCInteractor: GetTableOfContentsInteractor = GetTableOfContentsInteractor(coroutineContext, dataProvider)

    suspend operator fun invoke(resource: Resource): Resource = withContext(coroutineContext) {
        val container = dataProvider.containerInteractor.invoke()
        val pkg = dataProvider.packageInteractor.invoke(container.defaultOpfPath())

        val itemRefs = pkg.spine.itemRefs

        val index = itemRefs.indexOfFirst { it.idref == resource.id }
        // An id missing from the spine gives -1, which is coerced to 0, so the sublist is empty
        // and the call throws. For example, spine [a, b, c] with resource c gives [a, b] before
        // filtering.
        val navigableItemRefs = itemRefs.subList(0, index.coerceAtLeast(0)).navigablesFilter()

        if (navigableItemRefs.size > 0) {
            val previousItemRef = navigableItemRefs.last()
            val previousManifestItem = pkg.getItem(previousItemRef.idref)

            val tableOfContents = getToCInteractor.invoke()
            // Matches by containment, so a longer table-of-contents href that includes the item
            // href still matches; with no match the title is null.
            val previousTableOfContent = tableOfContents.firstOrNull { it.href.contains(previousManifestItem.href) }

            return@withContext Resource(
                previousManifestItem.id,
                previousTableOfContent?.title,
                AbsolutePathResolver(container.defaultOpfDirectoryPath(), previousManifestItem.href)
            )
        } else {
            throw ResourceNotFoundException("Previous item not found. Looks like the current resource is the initial one")
        }
    }
}
