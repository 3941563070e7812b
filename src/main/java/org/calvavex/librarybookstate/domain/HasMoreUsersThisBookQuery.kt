/*
 * Carries a book id and version with no user, and only bookId becomes the StringIdQuery id.
 */
package org.calvavex.librarybookstate.domain

import com.melreria.kotlin.data.query.StringIdQuery

class HasMoreUsersThisBookQuery(val bookId: String, val bookVersion: String) :
    StringIdQuery(bookId)
