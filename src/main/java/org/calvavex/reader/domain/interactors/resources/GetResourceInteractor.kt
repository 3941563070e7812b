/*
 * Builds a Resource for a given href. Each call loads the container and package, finds the
 * manifest item for the href, and looks up its title in the table of contents, throwing when no
 * manifest item matches.
 */
package org.calvavex.reader.domain.interactors.resources

import com.melreria.kotlin.common.logger.Logger
import com.calvavex.data.domain.GetContainerInteractor
import com.calvavex.data.domain.GetPackageInteractor
import kotlinx.coroutines.withContext
import org.calvavex.reader.domain.error.ResourceNotFoundException
import org.calvavex.reader.domain.helper.removeAnchor
import org.calvavex.reader.domain.interactors.bookinfo.GetTableOfContentsInteractor
import org.calvavex.reader.domain.model.Resource
import org.calvavex.reader.domain.model.findItemWithinHref
import kotlin.coroutines.CoroutineContext

class GetResourceInteractor(
    private val coroutineContext: CoroutineContext,
    private val getTableOfContentsInteractor: GetTableOfContentsInteractor,
    private val getContainerInteractor: GetContainerInteractor,
    private val getPackageInteractor: GetPackageInteractor,
    private val logger: Logger
) {

    suspend operator fun invoke(href: String): Resource {
        logger.i("GetResourceInteractor($href)")

        return withContext(coroutineContext) {
            val container = getContainerInteractor.invoke()
            val pkg = getPackageInteractor.invoke(container.defaultOpfPath())

            val cleanedHref = href.removeAnchor()
            // Lookup uses the href after removeAnchor. An href with no matching manifest item
            // fails here, before the table of contents is read.
            val manifestItem = pkg.findItemWithinHref(cleanedHref)
                ?: throw ResourceNotFoundException("Resource not found with href = $href")

            val tableOfContents = getTableOfContentsInteractor.invoke()
            // Uses exact equality with the cleaned href, so the title is null when no entry
            // matches.
            val tableOfContent = tableOfContents.firstOrNull { it.href == cleanedHref }

            // Keeps the href as passed in rather than the cleaned one, while the id comes from the
            // manifest item.
            return@withContext Resource(
                manifestItem.id,
                tableOfContent?.title,
                href
            )
        }
    }
}
