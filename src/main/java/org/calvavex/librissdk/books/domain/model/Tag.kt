/*
 * Serializable tag with an id, name and slug; its creation and update times default to the current
 * system clock when not given.
 */
package org.calvavex.librissdk.books.domain.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
public data class Tag(
    public val id: Int,
    public val name: String,
    public val slug: String,
    public val createdAt: Instant = Clock.System.now(),
    public val updatedAt: Instant = Clock.System.now()
)
