/*
 * Turns a caught Throwable into a localized user-facing message. Network-connectivity,
 * unauthorized and wrong-code exceptions each get their own string. Any other type, including
 * unknown subclasses of Throwable, falls back to the generic error message.
 */
package org.calvavex.bsh.shared.commons

import com.melreria.kotlin.data.datasource.network.error.NetworkConnectivityException
import com.melreria.kotlin.error.UnauthorizedException

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

import org.calvavex.librissdk.experience.domain.error.WrongCodeException
import org.calvavex.readtokids.MR

fun Throwable.parseError(): StringDesc = when (this) {
    is NetworkConnectivityException -> MR.strings.ls_error_common_network_message.desc()
    is UnauthorizedException -> MR.strings.ls_error_invalid_username_password_combination.desc()
    is WrongCodeException -> MR.strings.ls_project_wrong_code.desc()
    else -> MR.strings.ls_generic_error.desc()
}
