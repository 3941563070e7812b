/*
 * Maps account-creation error texts returned by HTTP calls to fixed singleton error types.
 */
package org.calvavex.usersdk

import com.melreria.kotlin.error.HarmonyException

sealed class CreateAccountException private constructor(
    val errorMessage: String
) : HarmonyException(errorMessage) {

    object UsernameAlreadyExists : CreateAccountException("The username is already in use")

    object EmailAlreadyExists : CreateAccountException("The email address is already in use")

    object UsernameMarkedAsDeleted : CreateAccountException("A user with the same username was found, but is marked as deleted")

    object EmailMarkedAsDeleted : CreateAccountException("A user with the same email was found, but is marked as deleted")

    companion object {

        /**
         * True when the message contains any one of the four texts.
         */
        fun isCreateAccountException(httpErrorMessage: String): Boolean =
            httpErrorMessage.contains(UsernameAlreadyExists.errorMessage)
                    || httpErrorMessage.contains(EmailAlreadyExists.errorMessage)
                    || httpErrorMessage.contains(UsernameMarkedAsDeleted.errorMessage)
                    || httpErrorMessage.contains(EmailMarkedAsDeleted.errorMessage)

        /**
         * Returns the first match in this order when several texts appear, and null when none
         * appears. It is therefore non-null exactly when isCreateAccountException returns true.
         */
        fun obtainTypeOfError(httpErrorMessage: String): CreateAccountException? = when {
            httpErrorMessage.contains(UsernameMarkedAsDeleted.errorMessage) -> UsernameMarkedAsDeleted
            httpErrorMessage.contains(UsernameAlreadyExists.errorMessage) -> UsernameAlreadyExists
            httpErrorMessage.contains(EmailMarkedAsDeleted.errorMessage) -> EmailMarkedAsDeleted
            httpErrorMessage.contains(EmailAlreadyExists.errorMessage) -> EmailAlreadyExists
            else -> null
        }
    }
}
