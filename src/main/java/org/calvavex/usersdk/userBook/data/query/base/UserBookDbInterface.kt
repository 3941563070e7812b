/*
 * Lets a query expose its local database form.
 */
package org.calvavex.usersdk.userBook.data.query.base

import com.melreria.kotlin.data.query.Query

internal interface UserBookDbInterface {

    fun getDbQuery(): Query

    /**
     * Defaults to null, meaning no database write.
     */
    fun putDbQuery(): Query? = null
}
