/*
 * Turns the serializable entity into the domain ProjectFavoriteCategory by copying both fields;
 * the sibling mapper performs the reverse conversion.
 */
package org.calvavex.usersdk.projectFavoriteCategories.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.projectFavoriteCategories.data.entity.ProjectFavoriteCategoryEntity
import org.calvavex.usersdk.projectFavoriteCategories.domain.model.ProjectFavoriteCategory

class ProjectFavoriteCategoryEntityToProjectFavoriteCategoryMapper : Mapper<ProjectFavoriteCategoryEntity, ProjectFavoriteCategory> {

    override fun map(from: ProjectFavoriteCategoryEntity): ProjectFavoriteCategory {
        // Arguments are positional, so the domain constructor must keep project id first and
        // category ids second.
        return ProjectFavoriteCategory(from.projectId, from.categoryIds)
    }
}
