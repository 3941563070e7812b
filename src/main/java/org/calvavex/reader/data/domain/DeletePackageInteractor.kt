/*
 * Deletes an OPF package file together with its derived "_generated" copy, running both deletions
 * inside the injected coroutine context.
 */
package org.calvavex.reader.data.domain

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bookdownloader.domain.DeleteResourceInteractor

class DeletePackageInteractor(
    private val coroutineContext: CoroutineContext,
    private val deleteResourceInteractor: DeleteResourceInteractor
) {

    suspend operator fun invoke(opfFilePath: String) {
        return withContext(coroutineContext) {
            // Example: "book/content.opf" becomes "book/content" and then
            // "book/content_generated.opf"; replace strips every ".opf" occurrence, not only the
            // suffix.
            val generatedOpfFilePath = opfFilePath.replace(".opf", "") + "_generated" + ".opf"
            // The generated package file is deleted first, then the original one.
            deleteResourceInteractor(generatedOpfFilePath)
            deleteResourceInteractor(opfFilePath)
        }

    }
}
