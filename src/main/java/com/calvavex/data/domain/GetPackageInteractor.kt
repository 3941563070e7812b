/*
 * Loads a book's package document by trying up to four repository reads in a fixed order. It tries
 * a generated variant of the path before the original one, and for each path the cache read comes
 * before the caller's operation. Each failure except the last is logged at debug level, and only
 * the last exception reaches the caller.
 */
package com.calvavex.data.domain

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.data.repository.GetRepository
import com.calvavex.data.dataprovider.queries.GetResourceQuery
import com.calvavex.data.xml.epub.model.Package
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetPackageInteractor(
    private val getRepository: GetRepository<Package>,
    private val getBookIdInteractor: GetBookIdInteractor,
    private val coroutineContext: CoroutineContext,
    private val logger: Logger
) {
    private val TAG = "GetPackageInteractor"

    suspend operator fun invoke(opfFilePath: String, isDownload: Boolean = false, operation: Operation = CacheSyncOperation()): Package = withContext(coroutineContext) {

        // The id is resolved once and reused by all four attempts.
        val bookId = getBookIdInteractor.invoke()
        // For example, "OEBPS/content.opf" becomes "OEBPS/content" plus "_generated.opf", giving
        // "OEBPS/content_generated.opf"; a path without ".opf", such as "book.xml", becomes
        // "book.xml_generated.opf".
        val generatedOpfFilePath = opfFilePath.replace(".opf", "") + "_generated.opf"

        // First attempt: the generated path with CacheOperation, whatever operation the caller
        // passed.
        try {
            getRepository.get(
                query = GetResourceQuery(
                    bookId = bookId,
                    resourcePath = generatedOpfFilePath,
                    isDownload = isDownload
                ),
                operation = CacheOperation()
            )
        } catch (e: Exception) {
            logger.d(TAG, "Error when GeneratedPackage from Cache ${e.stackTraceToString()}")
            // Second attempt: the generated path again, now with the caller's operation.
            try {
                getRepository.get(
                    query = GetResourceQuery(
                        bookId = bookId,
                        resourcePath = generatedOpfFilePath,
                        isDownload = isDownload
                    ),
                    operation = operation
                )
            } catch (e: Exception) {
                logger.d(TAG, "Error when GeneratedPackage from NetworkCache ${e.stackTraceToString()}")
                // Third attempt: the original path with CacheOperation.
                try {
                    getRepository.get(
                        query = GetResourceQuery(
                            bookId = bookId,
                            resourcePath = opfFilePath,
                            isDownload = isDownload
                        ),
                        operation = CacheOperation()
                    )
                } catch (e: Exception) {
                    logger.d(TAG, "Error when Package from Cache ${e.stackTraceToString()}")
                    // Last attempt: the original path with the caller's operation.
                    try {
                        getRepository.get(
                            query = GetResourceQuery(
                                bookId = bookId,
                                resourcePath = opfFilePath,
                                isDownload = isDownload
                            ),
                            operation = operation
                        )
                    } catch (e: Exception) {
                        logger.d(TAG, "Error when Package from NetworkCache ${e.stackTraceToString()}")
                        // The exception from this final attempt is the one that propagates; the
                        // earlier errors are only logged.
                        throw e
                    }
                }
            }
        }
    }

}
