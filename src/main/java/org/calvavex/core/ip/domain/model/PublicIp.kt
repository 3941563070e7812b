/*
 * Serializable holder for a public IP address kept as a plain string.
 */
package org.calvavex.core.ip.domain.model

import kotlinx.serialization.Serializable

@Serializable
public data class PublicIp(val ip: String)
