/*
 * Finds the resource after a given one by locating its id among the spine item refs and taking the
 * first navigable entry that follows. That entry becomes a Resource with a ToC title, when one
 * matches, and an href resolved against the OPF directory. When nothing navigable follows, a
 * ResourceNotFoundException is thrown.
 */
package org.calvavex.reader.domain.interactors.resources

import com.calvavex.data.provider.AbsolutePathResolver
import com.calvavex.data.provider.DataProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.reader.domain.error.ResourceNotFoundException
import org.calvavex.reader.domain.interactors.bookinfo.GetTableOfContentsInteractor
import org.calvavex.reader.domain.model.Resource
import org.calvavex.reader.domain.model.getItem
import org.calvavex.reader.domain.model.navigablesFilter

class GetNextResourceInteractor(
    private val coroutineContext: CoroutineContext,
    private val dataProvider: DataProvider
) {

    val getToCInteractor = GetTableOfContentsInteractor(coroutineContext, dataProvider)

    suspend operator fun invoke(resource: Resource): Resource = withContext(coroutineContext) {
        val containerInteractor = dataProvider.containerInteractor
        val container = containerInteractor.invoke()

        val packageInteractor = dataProvider.packageInteractor
        val pkg = packageInteractor.invoke(container.defaultOpfPath())

        val resourceIndex = pkg.spine.itemRefs.indexOfFirst { it.idref == resource.id }
        // With five item refs and the resource at index 2, the sublist covers indices 3 and 4; at
        // index 4 the check fails and the list is empty.
        val spineItemRefs = if (resourceIndex < pkg.spine.itemRefs.size - 1) {
            val sublist = pkg.spine.itemRefs.subList(resourceIndex + 1, pkg.spine.itemRefs.size)
            sublist.navigablesFilter()
        } else {
            emptyList()
        }

        if (spineItemRefs.isNotEmpty()) {
            val packageBase = container.defaultOpfDirectoryPath()
            val itemRef = spineItemRefs.first()
            val item = pkg.getItem(itemRef.idref)

            val toc = getToCInteractor.invoke()
            // Matched by the ToC href containing the item href, so a ToC href that carries a
            // fragment still matches.
            val tocMatch = toc.firstOrNull { it.href.contains(item.href) }

            val resource = Resource(
                id = item.id,
                title = tocMatch?.title,
                href = AbsolutePathResolver.invoke(packageBase, item.href)
            )

            return@withContext resource
        } else {
            throw ResourceNotFoundException("The provided resource appears to be the last navigable.")
        }
    }

}
