/*
 * Loads a resource's raw bytes through the data provider's resource interactor on the injected
 * coroutine context, and returns an empty array in place of any exception.
 */
package org.calvavex.reader.domain.interactors.resources

import com.melreria.kotlin.common.logger.Logger
import com.calvavex.data.provider.DataProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetBlobResourceInteractor(
    private val coroutineContext: CoroutineContext,
    private val dataProvider: DataProvider,
    private val logger: Logger
) {

    suspend operator fun invoke(
        resourceRelativePath: String,
        isDownload: Boolean = false
    ): ByteArray = withContext(coroutineContext) {
        try {
            if (resourceRelativePath.contains(".map")) {
            }

            val result = dataProvider.getResourceInteractor().invoke(resourceRelativePath, isDownload)
            result.data
        } catch (error: Exception) {
            // Failures are logged as warnings with the stack trace, except for favicon.ico, whose
            // misses stay silent.
            logger.takeIf { resourceRelativePath != "favicon.ico" }?.w(
                "GetBlobResourceInteractor error loading $resourceRelativePath:\n${error.stackTraceToString()}"
            )

            // An empty array, not null, signals failure, so callers must check its size.
            ByteArray(0)
        }
    }

}
