/*
 * Shape of the IP response; decoding needs a string field named ip.
 */
package org.calvavex.core.ip.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class PublicIpEntity(
  val ip: String
)
