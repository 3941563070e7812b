/*
 * Models an unlock, meaning an access code, a deep-linked project or the default project. The
 * companion factories set only the type-specific fields and leave userId as "" and deviceId as
 * null. The update interactor fills in those two fields before sending.
 */
package org.calvavex.usersdk.userUnlocks.domain.model

data class Unlock(
        val id: Int? = null,
        val userId: String = "",
        val type: UnlockType,
        val value: String,
        val projectCode: String? = null,
        val siteCode: String? = null,
        val deviceId: String? = null
) {

    companion object {

        fun createUnlockForAccessCode(accessCode: String): Unlock =
                Unlock(type = UnlockType.ACCESS_CODE, value = accessCode)

        fun createUnlockForDefaultProject(): Unlock =
                Unlock(type = UnlockType.DEFAULT_PROJECT, value = "default")

        /**
         * A project unlock is typed DEEP_LINK, and its siteCode may be null.
         */
        fun createUnlockForProject(value: String, projectCode: String, siteCode: String?): Unlock =
                Unlock(type = UnlockType.DEEP_LINK, value = value, projectCode = projectCode, siteCode = siteCode)
    }

    enum class UnlockType {
        ACCESS_CODE,
        DEEP_LINK,
        DEFAULT_PROJECT
    }
}
