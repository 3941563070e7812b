/*
 * Holds one user's activity record for a book, compared and hashed by value over all four fields,
 * so two instances with equal fields are interchangeable as map keys or set members.
 */
package org.calvavex.usersdk.userBookActivity.domain.model

class UserBookActivity(
    val userId: String,
    val bookActivityId: Int,
    val bookId: String,
    val isSynchronized: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserBookActivity) return false

        if (userId != other.userId) return false
        if (bookActivityId != other.bookActivityId) return false
        if (bookId != other.bookId) return false
        return isSynchronized == other.isSynchronized
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + bookActivityId
        result = 31 * result + bookId.hashCode()
        // Booleans add 1 or 0, so two records differing only in isSynchronized usually get hash
        // codes one apart.
        result = 31 * result + (if (isSynchronized) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UserBookActivity(userId=$userId, bookActivityId=$bookActivityId, bookId=$bookId, isSynchronized=$isSynchronized)"
    }
}
