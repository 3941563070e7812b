/*
 * Builds a book's table of contents as a list of Resource entries from an EPUB package. The
 * container and package document are loaded first. Packages below version 3.0 are read through the
 * NCX file. Newer ones use the navigation document's TOC entries, falling back to NCX if that step
 * throws. Failures after the package is loaded yield an empty list, and all work runs on the
 * injected coroutine context.
 */
package org.calvavex.reader.domain.interactors.bookinfo

import com.calvavex.data.provider.AbsolutePathResolver
import com.calvavex.data.provider.DataProvider
import com.calvavex.data.xml.epub.model.Container
import com.calvavex.data.xml.epub.model.Nav
import com.calvavex.data.xml.epub.model.Package
import org.calvavex.reader.domain.helper.removeLastPathSegment
import org.calvavex.reader.domain.error.ResourceNotFoundException
import org.calvavex.reader.domain.model.Resource
import org.calvavex.reader.domain.model.findItemWithinHref
import org.calvavex.reader.domain.model.getNavFile
import org.calvavex.reader.domain.model.getNcxFile
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class GetTableOfContentsInteractor(
    private val coroutineContext: CoroutineContext,
    private val dataProvider: DataProvider
) {

    /**
     * Failures while loading the container or package document are not caught here and reach the
     * caller.
     */
    operator suspend fun invoke(): List<Resource> = withContext(coroutineContext) {
        val container = dataProvider.containerInteractor()
        val packageDoc = dataProvider.packageInteractor(
            container.defaultOpfPath()
        )

        runCatching {
            if (packageDoc.version < 3.0f) {
                getTocFromNCX(container, packageDoc)
            } else {
                val navFile = packageDoc.getNavFile()
                val navXmlFilePath = AbsolutePathResolver(
                    container.defaultOpfDirectoryPath(),
                    navFile.href
                )

                // Falls back to the NCX table of contents when the navigation document can't be used
                runCatching {
                    val navDoc = dataProvider.getNavFileInteractor()(navXmlFilePath)
                    // getValue throws when the nav map has no TOC entry, which sends control to
                    // the NCX fallback below.
                    navDoc.navMap.getValue(key = Nav.TYPE_TOC).flatMap {
                        val packageItem = packageDoc.findItemWithinHref(it.href)
                        // Nav entries whose href matches no package item are dropped, and each
                        // kept href is resolved against the nav file's own directory.
                        packageItem?.let { item ->
                            listOf(
                                Resource(
                                    id = item.id,
                                    title = it.text,
                                    href = AbsolutePathResolver(
                                        navXmlFilePath.removeLastPathSegment(),
                                        it.href
                                    )
                                )
                            )
                        } ?: emptyList()
                    }
                }.getOrElse {
                    // If this fallback throws too, the outer getOrElse turns the failure into an
                    // empty list.
                    getTocFromNCX(container, packageDoc)
                }
            }

        }.getOrElse { emptyList() }
    }

    /**
     * A single NCX navPoint with no matching package item throws ResourceNotFoundException, so the
     * whole list fails rather than skipping that entry.
     */
    private suspend fun getTocFromNCX(
        container: Container, packageDoc: Package
    ): List<Resource> {
        val ncxFile = packageDoc.getNcxFile()
        val ncxFilePath = AbsolutePathResolver(
            container.defaultOpfDirectoryPath(),
            ncxFile.href
        )

        val ncxDoc = dataProvider.getNcxFileInteractor()(ncxFilePath)
        return ncxDoc.navMap.navPoints.map {  navPoint ->
            val packageItem = packageDoc.findItemWithinHref(navPoint.content.src)
                ?: throw ResourceNotFoundException("Item not found for href: ${navPoint.content.src}")
            // The href is built from the matched package item, resolved against the OPF directory,
            // rather than from the navPoint's source.
            Resource(
                id = packageItem.id,
                title = navPoint.navLabel.text,
                href = AbsolutePathResolver(
                    container.defaultOpfDirectoryPath(),
                    packageItem.href
                )
            )
        }
    }
}
