/*
 * Three user kinds: guest, registered, or none.
 */
package org.calvavex.usersdk.user.domain.model

enum class UserType {
    GUEST,
    REGISTERED,
    NONE
}
