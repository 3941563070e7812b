/*
 * Fetches image bytes by wrapping the url and key in an ImageQuery and passing it, with the given
 * Operation, to the injected GetInteractor. The call runs inside the supplied coroutine context
 * whatever the caller's context is, and the result is the interactor's value or null.
 */
package org.calvavex.image.downloader.domain.interactor

import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetInteractor

import kotlinx.coroutines.withContext

import org.calvavex.image.downloader.data.query.ImageQuery

import kotlin.coroutines.CoroutineContext

class GetImageInteractor(private val coroutineContext: CoroutineContext, private val getImageInteractor: GetInteractor<ByteArray>) {

    suspend operator fun invoke(url: String, key: String, operation: Operation): ByteArray? =
        withContext(coroutineContext) {
            // Any failure while fetching the image yields null
            try {
                getImageInteractor(query = ImageQuery(imageUrl = url, key = key), operation = operation)
            } catch (e: Exception) {
                null
            }
        }
}
