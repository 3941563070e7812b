/*
 * Database query for deleting stored user books.
 */
package org.calvavex.usersdk.userBook.data.query.db

import com.melreria.kotlin.data.query.Query

import sync.UserBooksDb

class DeleteUserBooksDbQuery : Query() {
    /**
     * Settable only inside this class; null until set.
     */
    var userBooks: List<UserBooksDb>? = null
        private set
}
