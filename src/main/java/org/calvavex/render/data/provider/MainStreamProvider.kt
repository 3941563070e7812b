/*
 * Returns a resource's bytes as loaded by the blob interactor.
 */
package org.calvavex.render.data.provider

import org.calvavex.reader.domain.interactors.resources.GetBlobResourceInteractor

internal class MainStreamProvider(private val getBlobResourceInteractor: GetBlobResourceInteractor) : StreamProvider {

    override suspend fun open(path: String): ByteArray {
        // Removes the first "/" wherever it occurs, not only a leading one: "/x/y" becomes "x/y",
        // while "x/y" becomes "xy".
        val resourcePath = path.replaceFirst("/", "")
        return getBlobResourceInteractor(resourcePath)
    }
}
