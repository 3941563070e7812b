/*
 * Exposes the interactor that builds request headers for book calls.
 */
package org.calvavex.librissdk.common

import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor

interface CommonComponent {

    val headersInteractor: GetBookHeadersInteractor
}
