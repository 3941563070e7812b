/*
 * Defines a suspending call that yields the host's selected language as a plain string.
 */
package org.calvavex.core.external

interface GetSelectedLanguageFromHostInteractor {
    suspend operator fun invoke(): String
}
