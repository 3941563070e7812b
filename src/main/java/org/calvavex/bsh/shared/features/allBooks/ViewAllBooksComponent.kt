/*
 * Declares the dependency that exposes the interactor supplying view-all-books data.
 */
package org.calvavex.bsh.shared.features.allBooks

import org.calvavex.bsh.shared.features.allBooks.domain.interactor.GetViewAllBooksDataInteractor

interface ViewAllBooksComponent {

  val viewAllBooksDataInteractor: GetViewAllBooksDataInteractor
}
