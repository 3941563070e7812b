/*
 * Checks how CreateAccountValidator.validate classifies one input for each field type, feeding
 * groups of sample strings through a helper that expects the same Validation for every string in a
 * group.
 */
package org.calvavex.bsh.shared.commons

import org.calvavex.bsh.shared.commons.CreateAccountValidator.Type
import org.calvavex.bsh.shared.commons.CreateAccountValidator.Validation
import org.junit.Assert.assertEquals
import org.junit.Test

class CreateAccountValidatorTest {
    private fun check(expected: Validation, type: Type, vararg values: String) = values.forEach {
        // The message quotes the type and the value, so a failure names the sample that broke.
        assertEquals("$type \"$it\"", expected, CreateAccountValidator.validate(it, type))
    }

    @Test
    fun emptyFieldsAreReportedAsEmptyBeforeAnyOtherRule() {
        check(Validation.EMPTY, Type.TEXT, "")
        check(Validation.EMPTY, Type.PASSWORD, "")
        check(Validation.EMPTY, Type.EMAIL, "")
        check(Validation.NONE, Type.TEXT, "a", "ana maria")
    }

    @Test
    fun passwordsNeedSixCharactersFromTheAllowedSet() {
        // Length is checked first: "a b!" contains a space, which is not allowed, yet at four
        // characters it is reported as too short.
        check(Validation.INVALID_PASSWORD, Type.PASSWORD, "a", "abc12", "a b!")
        check(Validation.NONE, Type.PASSWORD, "abc123", "ABCxyz", "Pa55!?()#*@_.^+·%|,`")
        check(Validation.INVALID_PASSWORD_FORMAT, Type.PASSWORD, "abc 123", "abc-123", "contraseña", "abc123$")
    }

    @Test
    fun emailsNeedALocalPartAndADottedDomain() {
        check(Validation.NONE, Type.EMAIL, "ana@mail.example", "ana.b+kids_1%x@mail-1.example.org")
        // Each sample breaks one rule: no local part or no domain, an undotted domain or an empty
        // label, a space, a doubled @, or a domain starting with a hyphen.
        check(
            Validation.INVALID_EMAIL, Type.EMAIL,
            "ana", "ana@", "@mail.example", "ana@mail", "ana@mail.", "ana@.example", "ana maria@mail.example",
            "ana@mail.example ", "ana@@mail.example", "ana@-mail.example"
        )
    }
}
