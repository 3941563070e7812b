/*
 * Serializable book-activity record; bookActivityId travels as "activityId", and @Transient
 * isSynchronized is never serialized, so decoding yields true.
 */
package org.calvavex.usersdk.userBookActivity.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UserBookActivityEntity(
  val userId: String,
  @SerialName("activityId") val bookActivityId: Int,
  val bookId: String,
  @Transient
  val isSynchronized: Boolean = true
)
