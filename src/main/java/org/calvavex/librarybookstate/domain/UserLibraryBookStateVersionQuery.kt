/*
 * Query whose base string id is the user id alone, with book id and version carried as extra
 * fields.
 */
package org.calvavex.librarybookstate.domain

import com.melreria.kotlin.data.query.StringIdQuery

class UserLibraryBookStateVersionQuery(val userId: String, val bookId: String, val bookVersion: String) : StringIdQuery(userId)
