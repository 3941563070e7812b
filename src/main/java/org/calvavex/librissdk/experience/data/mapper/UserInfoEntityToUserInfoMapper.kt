/*
 * Builds the domain UserInfo from a UserInfoEntity by passing each nested entity to its own
 * injected mapper. The site is mapped only when present, the project is always mapped, and grades
 * are mapped one by one and then ordered by position.
 */
package org.calvavex.librissdk.experience.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.experience.data.entity.UserInfoEntity
import org.calvavex.librissdk.experience.domain.model.UserInfo
import org.calvavex.librissdk.grades.data.entity.GradeEntity
import org.calvavex.librissdk.grades.domain.model.Grade
import org.calvavex.librissdk.organizations.data.entity.ProjectEntity
import org.calvavex.librissdk.organizations.data.entity.SiteEntity
import org.calvavex.librissdk.organizations.domain.model.Project
import org.calvavex.librissdk.organizations.domain.model.Site

/**
 * The in-projected parameter types also accept mappers written for a supertype of each entity.
 */
class UserInfoEntityToUserInfoMapper(
    private val siteEntityToSiteMapper: Mapper<in SiteEntity, Site>,
    private val projectEntityToProjectMapper: Mapper<in ProjectEntity, Project>,
    private val gradeEntityToGradeMapper: Mapper<in GradeEntity, Grade>
) : Mapper<UserInfoEntity, UserInfo> {

    override fun map(from: UserInfoEntity): UserInfo {
        // sortedBy is stable, so grades with equal positions keep their entity order; for example,
        // positions 2, 1, 2 come out as 1, then both 2s in their original order.
        return UserInfo(
            accessCode = from.accessCode,
            site = from.site?.let { siteEntityToSiteMapper.map(it) },
            project = projectEntityToProjectMapper.map(from.project),
            grades = from.grades
                .map { gradeEntityToGradeMapper.map(it) }
                .sortedBy { it.position }
        )
    }
}
