/*
 * Checks how CreateAccountException.obtainTypeOfError turns a server's error text into one of its
 * cases, or into null when the text names none. The text may sit inside a larger response body.
 */
package org.calvavex.usersdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CreateAccountExceptionTest {
    @Test
    fun theServersMessageNamesTheCaseMarkedAsDeletedBeforeInUseAndUsernameBeforeEmail() {
        assertEquals(CreateAccountException.UsernameAlreadyExists, CreateAccountException.obtainTypeOfError("""HTTP 409: {"message":"The username is already in use"}"""))
        assertEquals(CreateAccountException.EmailAlreadyExists, CreateAccountException.obtainTypeOfError("The email address is already in use"))
        // The marked-as-deleted case wins even though the same text also says the username is in
        // use.
        assertEquals(
            CreateAccountException.UsernameMarkedAsDeleted,
            CreateAccountException.obtainTypeOfError("The username is already in use. A user with the same username was found, but is marked as deleted")
        )
        // When both messages appear, the username case is chosen, whatever their order in the
        // text.
        assertEquals(
            CreateAccountException.UsernameAlreadyExists,
            CreateAccountException.obtainTypeOfError("The email address is already in use; The username is already in use")
        )
        assertEquals(
            CreateAccountException.EmailMarkedAsDeleted,
            CreateAccountException.obtainTypeOfError("The email address is already in use. A user with the same email was found, but is marked as deleted")
        )
        // Matching is case-sensitive: a lowercase "the" no longer matches.
        assertNull(CreateAccountException.obtainTypeOfError("the username is already in use"))
        assertNull(CreateAccountException.obtainTypeOfError("HTTP 500"))
    }
}
