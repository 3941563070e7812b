/*
 * Turns a domain ProjectFavoriteCategory into the serializable entity by copying both fields,
 * mirroring the entity-to-domain mapper in this package.
 */
package org.calvavex.usersdk.projectFavoriteCategories.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.projectFavoriteCategories.data.entity.ProjectFavoriteCategoryEntity
import org.calvavex.usersdk.projectFavoriteCategories.domain.model.ProjectFavoriteCategory

class ProjectFavoriteCategoryToProjectFavoriteCategoryEntityMapper : Mapper<ProjectFavoriteCategory, ProjectFavoriteCategoryEntity> {

    override fun map(from: ProjectFavoriteCategory): ProjectFavoriteCategoryEntity {
        // Positional arguments follow the entity's declared order, so reordering its properties
        // requires updating this call.
        return ProjectFavoriteCategoryEntity(from.projectId, from.categoryIds)
    }
}
