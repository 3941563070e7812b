/*
 * Serializable wrapper that holds a decoded list of project entities under a single projects
 * field.
 */
package org.calvavex.librissdk.organizations.data.datasource.network.entity

import kotlinx.serialization.Serializable
import org.calvavex.librissdk.organizations.data.entity.ProjectEntity

@Serializable
internal data class ProjectsNetwork(val projects: List<ProjectEntity>)
