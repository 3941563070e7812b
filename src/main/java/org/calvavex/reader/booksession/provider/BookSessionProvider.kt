/*
 * Contract for obtaining the delete, get and put book-session interactors; BookSessionStorage
 * implements it by building a new interactor on each call.
 */
package org.calvavex.reader.booksession.provider

import org.calvavex.reader.booksession.interactor.DeleteBookSessionInteractor
import org.calvavex.reader.booksession.interactor.GetBookSessionInteractor
import org.calvavex.reader.booksession.interactor.PutBookSessionInteractor

interface BookSessionProvider {

  fun getDeleteBookSessionInteractor(): DeleteBookSessionInteractor

  fun getGetBookSessionInteractor(): GetBookSessionInteractor

  fun getPutBookSessionInteractor(): PutBookSessionInteractor
}
