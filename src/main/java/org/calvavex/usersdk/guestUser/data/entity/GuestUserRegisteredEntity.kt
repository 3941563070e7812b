/*
 * Serializable pair, via kotlinx.serialization, of a guest token string and a nested UserEntity.
 */
package org.calvavex.usersdk.guestUser.data.entity

import kotlinx.serialization.Serializable
import org.calvavex.usersdk.user.data.entity.UserEntity

@Serializable
data class GuestUserRegisteredEntity(val guestToken: String, val user: UserEntity)
