/*
 * Host-implemented suspend check of whether a book's given version is downloaded.
 */
package org.calvavex.librissdk.external.domain

interface IsBookDownloadedFromHostInteractor {

    suspend operator fun invoke(bookId: String, version: Int): Boolean
}
