/*
 * Holds one project id together with a list of category ids.
 */
package org.calvavex.usersdk.projectFavoriteCategories.domain.model

data class ProjectFavoriteCategory(
    val projectId: Int,
    val categoryIds: List<Int>
)
