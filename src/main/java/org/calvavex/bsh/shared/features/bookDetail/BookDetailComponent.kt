/*
 * Declares the factory for the interactor that gets and updates book detail.
 */
package org.calvavex.bsh.shared.features.bookDetail

import org.calvavex.bsh.shared.features.bookDetail.domain.GetAndUpdateBookDetailInteractor

interface BookDetailComponent {
    fun getAndUpdateBookDetailInteractor(): GetAndUpdateBookDetailInteractor
}
