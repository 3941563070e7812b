/*
 * Pairs a display name with a Locale, with equality, hash and text built from both fields.
 */
package org.calvavex.readtokids.application.ui.model

import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale

class SupportedLanguage(val name: String, val locale: Locale) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportedLanguage) return false

        if (name != other.name) return false
        if (locale != other.locale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Combines both hashes with the multiplier 31, so languages that are equal by name and
        // locale always share a hash.
        result = 31 * result + locale.hashCode()
        return result
    }

    override fun toString(): String {
        return "SupportedLanguage(name=$name, locale=$locale)"
    }
}
