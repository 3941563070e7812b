/*
 * Contract exposing the interactor that yields categories as a tree.
 */
package org.calvavex.librissdk.booksCategories

import org.calvavex.librissdk.books.domain.interactor.GetTreeCategoriesInteractor

public interface BooksCategoriesComponent {
    public val treeCategoriesInteractor: GetTreeCategoriesInteractor
}
