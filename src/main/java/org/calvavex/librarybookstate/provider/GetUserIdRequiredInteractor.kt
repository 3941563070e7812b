/*
 * Declares the contract for a suspending lookup of the required current user id, returned as a
 * String.
 */
package org.calvavex.librarybookstate.provider

abstract class GetUserIdRequiredInteractor {
    abstract suspend operator fun invoke(): String
}
