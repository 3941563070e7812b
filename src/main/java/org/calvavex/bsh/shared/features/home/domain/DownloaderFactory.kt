package org.calvavex.bsh.shared.features.home.domain

import org.calvavex.bookdownloader.domain.DeleteDownloadedBookInteractor
import org.calvavex.bookdownloader.domain.DownloadBookInteractor

/**
 * Builds the interactors that download one book version to the device or delete it from there.
 */
interface DownloaderFactory {
    fun createDownloadInteractor(bookId: String, bookVersion: String, createdAt: String, countryCode: String, projectId: Int): DownloadBookInteractor
    fun createDeleteInteractor(bookId: String, bookVersion: String, createdAt: String, countryCode: String, projectId: Int): DeleteDownloadedBookInteractor
}
