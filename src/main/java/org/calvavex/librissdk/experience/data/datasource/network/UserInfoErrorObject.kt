/*
 * Shape of a user-info error body: a single message string, which getMessageError decodes.
 */
package org.calvavex.librissdk.experience.data.datasource.network

import kotlinx.serialization.Serializable

@Serializable
internal data class UserInfoErrorObject(val message: String)
