/*
 * Unwraps a network projects response into its plain list of project entities.
 */
package org.calvavex.librissdk.organizations.data.datasource.network.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.organizations.data.datasource.network.entity.ProjectsNetwork
import org.calvavex.librissdk.organizations.data.entity.ProjectEntity

internal class ProjectNetworkToProjectMapper : Mapper<ProjectsNetwork, List<ProjectEntity>> {
    override fun map(from: ProjectsNetwork): List<ProjectEntity> {
        // Both sides already use ProjectEntity, so the wrapped list is returned as is, with no
        // per-item conversion.
        return from.projects
    }
}
