/*
 * Fixed key the guest token interactors use to read and delete the stored token.
 */
package org.calvavex.usersdk.guestUser.data.query

import com.melreria.kotlin.data.query.KeyQuery

object GuestUserTokenQuery : KeyQuery(
  key = "guest-user-token"
)
