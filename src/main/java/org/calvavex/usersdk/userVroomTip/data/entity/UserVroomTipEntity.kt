/*
 * Serializable profile-and-tip pair; @Transient keeps the sync flag out of serialized form, so
 * decoding yields false.
 */
package org.calvavex.usersdk.userVroomTip.data.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UserVroomTipEntity(
    val profileId: Int,
    val tipId: Int,
    @Transient val isSynchronized: Boolean = false
)
