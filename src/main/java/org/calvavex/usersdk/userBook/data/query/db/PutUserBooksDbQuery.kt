/*
 * Database query for a write of user books; it carries no data.
 */
package org.calvavex.usersdk.userBook.data.query.db

import com.melreria.kotlin.data.query.Query

class PutUserBooksDbQuery : Query()
