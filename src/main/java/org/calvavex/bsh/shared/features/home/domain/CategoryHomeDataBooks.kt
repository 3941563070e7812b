package org.calvavex.bsh.shared.features.home.domain

import org.calvavex.librissdk.books.domain.model.Category

/**
 * One category shelf of the home screen with its books.
 */
data class CategoryHomeDataBooks(
    val category: Category,
    val homeDataBooks: HomeDataBooks
)
