/*
 * Picks the resource a reader opens first. It reads the container, loads the package at its
 * default OPF path and, for package version 3 or newer, tries the navigation document's
 * body-matter landmark. Any throwable on that path drops to the first navigable spine entry
 * instead. Both paths build a Resource from the manifest item, a title from the table of contents
 * when one matches, and an href resolved against the OPF directory.
 */
package org.calvavex.reader.domain.interactors.resources

import com.calvavex.data.provider.AbsolutePathResolver
import com.calvavex.data.provider.DataProvider
import com.calvavex.data.xml.epub.model.Nav
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.reader.domain.interactors.bookinfo.GetTableOfContentsInteractor
import org.calvavex.reader.domain.error.ResourceNotFoundException
import org.calvavex.reader.domain.model.Resource
import org.calvavex.reader.domain.model.findItemWithinHref
import org.calvavex.reader.domain.model.getItem
import org.calvavex.reader.domain.model.getNavFile
import org.calvavex.reader.domain.model.navigablesFilter

class GetInitialResourceInteractor(
    private val coroutineContext: CoroutineContext,
    private val dataProvider: DataProvider
) {

    /**
     * Built once per interactor from the same context and provider, and called on both paths to
     * look up titles.
     */
    val getToCInteractor = GetTableOfContentsInteractor(coroutineContext, dataProvider)

    suspend operator fun invoke(): Resource = withContext(coroutineContext) {
        val containerInteractor = dataProvider.containerInteractor
        val container = containerInteractor.invoke()

        val packageInteractor = dataProvider.packageInteractor
        val pkg = packageInteractor.invoke(container.defaultOpfPath())

        // Try to get the first body matter available, then fall back to spine.
        if (pkg.version >= 3f) {
            try {
                val packageBase = container.defaultOpfDirectoryPath()
                val absoluteNavigationPath = AbsolutePathResolver.invoke(packageBase, pkg.getNavFile().href)

                val navFileInteractor = dataProvider.getNavFileInteractor()
                val nav = navFileInteractor.invoke(absoluteNavigationPath)

                // getValue throws when the nav has no landmarks list, and first throws when no
                // landmark is body matter; either one sends control to the spine fallback.
                val bodyMatterLandmark = nav.navMap.getValue(Nav.TYPE_LANDMARKS).first { landmark ->
                    landmark.type == Nav.TYPE_BODYMATTER
                }

                // Matched by containment, so a landmark href with a fragment such as
                // "text/ch1.xhtml#start" still finds "text/ch1.xhtml".
                val manifestItem = pkg.findItemWithinHref(bodyMatterLandmark.href)
                    ?: throw ResourceNotFoundException("Item not found for href: ${bodyMatterLandmark.href}")

                val toc = getToCInteractor.invoke()
                // Matched by containment on ids, so a ToC entry whose id holds the manifest id
                // counts; no match leaves the title null.
                val tocMatch = toc.firstOrNull { it.id.contains(manifestItem.id) }

                val resource = Resource(
                    id = manifestItem.id,
                    title = tocMatch?.title,
                    href = AbsolutePathResolver.invoke(packageBase, manifestItem.href)
                )

                return@withContext resource
            } catch (ignored: Throwable) {
                // Fall back to the spine-based first navigable.
            }
        }

        val packageBase = container.defaultOpfDirectoryPath()
        // navigablesFilter drops non-navigable spine entries; first throws when none remain, and
        // nothing here catches that.
        val itemRef = pkg.spine.itemRefs.navigablesFilter().first()
        val item = pkg.getItem(itemRef.idref)

        val toc = getToCInteractor.invoke()
        // Unlike the landmark path, this requires an exact id match.
        val tocMatch = toc.firstOrNull { it.id == item.id }

        val resource = Resource(
            id = item.id,
            title = tocMatch?.title,
            href = AbsolutePathResolver.invoke(packageBase, item.href)
        )

        return@withContext resource
    }

}
