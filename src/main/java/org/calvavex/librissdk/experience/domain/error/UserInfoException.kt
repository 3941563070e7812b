/*
 * One user-info error class; its Type tells callers which project or client failure happened, and
 * it can wrap the underlying cause.
 */
package org.calvavex.librissdk.experience.domain.error

import com.melreria.kotlin.error.HarmonyException

class UserInfoException(
    val type: Type,
    reason: Throwable? = null
) : HarmonyException("UserInfoException", reason) {

    enum class Type {
        NONEXISTENT_PROJECT,
        FULL_PROJECT,
        EXPIRED_PROJECT,
        CLIENT_NOT_ALLOWED
    }
}
