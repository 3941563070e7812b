/*
 * Singleton KeyQuery for the "user" key, with no other state.
 */
package org.calvavex.usersdk.user.data.query

import com.melreria.kotlin.data.query.KeyQuery

object SaveUserQuery : KeyQuery("user")
