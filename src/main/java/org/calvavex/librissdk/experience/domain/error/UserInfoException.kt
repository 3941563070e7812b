package org.calvavex.librissdk.experience.domain.error

import com.melreria.kotlin.error.HarmonyException

/**
 * Callers branch on type; cause stays null unless passed explicitly.
 */
class UserInfoException(
    val type: Type,
    cause: Throwable? = null
) : HarmonyException("UserInfoException", cause) {

    enum class Type {
        NONEXISTENT_PROJECT,
        FULL_PROJECT,
        EXPIRED_PROJECT,
        CLIENT_NOT_ALLOWED
    }
}
