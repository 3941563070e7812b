/*
 * Plain holder of four color strings, not marked serializable, unlike Branding.
 */
package org.calvavex.librissdk.experience.domain.model

data class DefaultColorBranding(
    val defaultPrimaryColor: String,
    val defaultSecondaryColor: String,
    val defaultDarkColor: String,
    val defaultButtonColor: String
)
