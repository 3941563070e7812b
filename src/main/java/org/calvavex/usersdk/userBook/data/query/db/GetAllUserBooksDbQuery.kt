/*
 * A filtered database read of a user's books, shaped as a network query so the mapper can return
 * it.
 */
package org.calvavex.usersdk.userBook.data.query.db

import org.calvavex.usersdk.userBook.data.query.base.EmptyUserBookNetworkDataQuery
import org.calvavex.usersdk.userBook.data.query.base.UserBookDbInterface

/**
 * The base prefixes the key to userId again, so filter IN_MY_BOOKS and user u1 give the path
 * "IN_MY_BOOKS-u1-u1".
 */
class GetAllUserBooksDbQuery(override val userId: String, val filter: Filter) : EmptyUserBookNetworkDataQuery(userId, "${filter.name}-$userId"), UserBookDbInterface {

    /**
     * Returns itself, so its filter and userId serve as the database query.
     */
    override fun getDbQuery(): GetAllUserBooksDbQuery = this

    enum class Filter {
        ALL,
        IN_MY_BOOKS,
        CURRENTLY_READING,
        FINISHED,
        NOT_SYNC
    }
}
