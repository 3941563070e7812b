/*
 * Holds serializable branding data: optional banner and icon images, each an id with a url, plus
 * four color strings.
 */
package org.calvavex.librissdk.experience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Branding(
    val banner: Banner? = null,
    val icon: Icon? = null,
    val primaryColor: String,
    val secondaryColor: String,
    val darkColor: String,
    val buttonColor: String
) {

    @Serializable
    data class Banner(val id: String, val url: String)

    @Serializable
    data class Icon(val id: String, val url: String)
}
