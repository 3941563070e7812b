package org.calvavex.usersdk.userUnlocks.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding; type, value and projectCode must be present,
 * projectCode possibly null.
 */
@Serializable
data class UnlockEntity(
    /**
     * Id of the access code entity
     */
    val id: Int? = null,
    /**
     * User id related to the access code entity
     */
    val userId: String = "",
    /**
     * Type of the access code entity
     */
    val type: UnlockEntityType,
    /**
     * Value of the access code entity
     */
    val value: String,
    /**
     * Project code to differentiate each of the projects
     */
    val projectCode: String?,
    /**
     * Site code of the project
     */
    val siteCode: String? = null,
    /**
     * Device id related to the access code entity
     */
    val deviceId: String? = null
) {
    @Serializable
    enum class UnlockEntityType(val value: String) {
        /**
         * The serializer reads this name, not the constant name or value, so renaming constants
         * keeps encoded data compatible.
         */
        @SerialName("AccessCode")
        ACCESS_CODE("AccessCode"),

        @SerialName("DeepLink")
        DEEP_LINK("DeepLink")
    }
}
