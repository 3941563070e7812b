/*
 * Reduces a password-reset response to its status flag, so callers get the Boolean unchanged.
 */
package org.calvavex.usersdk.user.data.network.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.user.data.network.response.ResetPasswordResponse

class ResetPasswordResponseToBooleanMapper : Mapper<ResetPasswordResponse, Boolean> {
    override fun map(from: ResetPasswordResponse) = from.status
}
