/*
 * Groups nine book-related interactors behind one interface. An implementation decides how each
 * one is built, and callers reach them only through these members.
 */
package org.calvavex.librissdk.books

import org.calvavex.librissdk.books.domain.interactor.GetBannerBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetBookDetailInteractor
import org.calvavex.librissdk.books.domain.interactor.GetBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetCategoryBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetCollectionBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetCollectionsInteractor
import org.calvavex.librissdk.books.domain.interactor.GetRecommendedBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.GetVroomTipBooksInteractor
import org.calvavex.librissdk.books.domain.interactor.SaveBookDetailInteractor

interface BooksComponent {

    val booksInteractor: GetBooksInteractor

    val categoryBooksInteractor: GetCategoryBooksInteractor

    val recommendedBooksInteractor: GetRecommendedBooksInteractor

    val vroomTipBooksInteractor: GetVroomTipBooksInteractor

    val collectionBooksInteractor: GetCollectionBooksInteractor

    /**
     * The last four interactors are reached through functions rather than properties. Nothing here
     * says whether each call returns a new instance or a shared one.
     */
    fun getCollectionsInteractor(): GetCollectionsInteractor

    fun getBookDetailInteractor(): GetBookDetailInteractor

    fun getBannerBooksInteractor(): GetBannerBooksInteractor

    fun saveBookDetailInteractor(): SaveBookDetailInteractor
}
