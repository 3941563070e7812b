/*
 * Checks sign-up form input and returns one of a fixed set of validation results, each carrying
 * its localized message. Callers pass the raw value and a field Type to validate(). validate()
 * rejects empty input first and then sends the value to the check for that type. Email and
 * password are checked with regular expressions; text only gets the empty check.
 */
package org.calvavex.bsh.shared.commons

import dev.icerock.moko.resources.desc.RawStringDesc
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

import org.calvavex.readtokids.MR

class CreateAccountValidator {
    /**
     * Each result is a singleton object, so results can be compared by identity, and the UI can
     * show message directly.
     */
    sealed class Validation(val message: StringDesc) {
        /**
         * A single space rather than an empty string is used as the no-error message.
         */
        object NONE : Validation(RawStringDesc(" "))
        object EMPTY : Validation(MR.strings.ls_user_profile_error_filled.desc())
        object INVALID_EMAIL : Validation(MR.strings.ls_user_profile_error_email.desc())
        object INVALID_PASSWORD : Validation(MR.strings.ls_signup_invalid_password.desc())
        object INVALID_PASSWORD_FORMAT : Validation(MR.strings.ls_sign_up_error_password_format.desc())
    }

    enum class Type {
        PASSWORD, TEXT, PHONE, AGE, HEIGHT, EMAIL, ZIPCODE
    }

    companion object {
        private fun validateEmail(email: String): Validation {
            val emailRegex = "[a-zA-Z0-9+._%\\-]{1,256}@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
            Regex(emailRegex).matches(input = email).let {
                return if (it)
                    Validation.NONE
                else
                    Validation.INVALID_EMAIL
            }
        }

        /**
         * The length is checked before the pattern, so short input always reports
         * INVALID_PASSWORD. For example, "abc12" (5 characters) gives INVALID_PASSWORD, while "abc
         * 123" passes the length check but fails the pattern on the space and gives
         * INVALID_PASSWORD_FORMAT.
         */
        private fun validatePassword(password: String): Validation =
            if (password.length < 6) {
                Validation.INVALID_PASSWORD
            } else
            Regex(pattern = "^[a-zA-Z0-9!?()#*@_.^+·%|,`]{6,}+$")
                .matches(password).let { it ->
                    if (it)
                        Validation.NONE
                    else
                        Validation.INVALID_PASSWORD_FORMAT
                }

        private fun validateText(item: String): Validation =
            when (item.isEmpty()) {
                true -> Validation.EMPTY
                else -> Validation.NONE
            }

        /**
         * Empty input returns EMPTY for every type before any type-specific check runs.
         */
        fun validate(value: String, type: Type): Validation {
            if (value.isEmpty()) {
                return Validation.EMPTY
            }
            return when (type) {
                Type.PASSWORD -> validatePassword(value)
                Type.TEXT -> validateText(value)
                Type.PHONE -> Validation.EMPTY
                Type.AGE -> Validation.EMPTY
                Type.HEIGHT -> Validation.EMPTY
                Type.EMAIL -> validateEmail(value)
                Type.ZIPCODE -> Validation.EMPTY
            }
        }
    }
}
