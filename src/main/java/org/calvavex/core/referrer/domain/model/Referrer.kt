/*
 * Serializable record tying a device and user to campaign key-value pairs and the unparsed
 * referrer string.
 */
package org.calvavex.core.referrer.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Referrer(val deviceId: String,
                    val userId: String,
                    val campaign: Map<String, String>,
                    val referrerRaw: String)
