/*
 * Database lookup of one stored book by user and book id.
 */
package org.calvavex.usersdk.userBook.data.query.db

import com.melreria.kotlin.data.query.Query

class GetUserBookDbQuery(val userId: String, val bookId: String) : Query()
