package com.calvavex.data.domain

/**
 * Supplies the book id that every resource query below is keyed by.
 */
abstract class GetBookIdInteractor {
    /** @return Book Identifier */
    abstract suspend operator fun invoke(): String
}
