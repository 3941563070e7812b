/*
 * Open Query base that carries a userId for subclasses to inherit.
 */
package org.calvavex.usersdk.userBookActivity.data.query

import com.melreria.kotlin.data.query.Query

open class UserBookActivityQuery(val userId: String) : Query()
