/*
 * Serializable project id with its category ids; a missing categoryIds decodes to an empty list.
 */
package org.calvavex.usersdk.projectFavoriteCategories.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class ProjectFavoriteCategoryEntity(
    val projectId: Int,
    val categoryIds: List<Int> = emptyList()
)
