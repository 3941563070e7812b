/*
 * Serializable record holding an access code, site, project and grades, which
 * UserInfoEntityToUserInfoMapper converts into the domain UserInfo.
 */
package org.calvavex.librissdk.experience.data.entity

import kotlinx.serialization.Serializable
import org.calvavex.librissdk.grades.data.entity.GradeEntity
import org.calvavex.librissdk.organizations.data.entity.ProjectEntity
import org.calvavex.librissdk.organizations.data.entity.SiteEntity

/**
 * accessCode and site default to null, so serialized input may omit them, while project and grades
 * have no default and must be present.
 */
@Serializable
data class UserInfoEntity(
    val accessCode: String? = null,
    val site: SiteEntity? = null,
    val project: ProjectEntity,
    val grades: List<GradeEntity>
)
