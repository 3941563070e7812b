/*
 * Closed set of avatars, each a singleton with a fixed id.
 */
package org.calvavex.bsh.shared.features.avatar.domain.model

sealed class Avatar(
    val id: String
) {
    object Lion : Avatar(id = "001")
    object Bear : Avatar(id = "002")
    object Alien : Avatar(id = "003")
}
